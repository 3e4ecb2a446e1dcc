/*
 * Declares no members, so it behaves exactly as land_tuple.
 */
package org.cocos2dx.cpp;

public class opaque_dim extends land_tuple {
}
