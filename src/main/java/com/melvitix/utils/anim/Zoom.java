/*
 * Declares an empty class Zoom with no fields or methods.
 */
package com.melvitix.utils.anim;

public class Zoom {}
