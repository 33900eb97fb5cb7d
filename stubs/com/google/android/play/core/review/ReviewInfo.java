/*
 * Stand-in for the in-app review service's ReviewInfo (the library works only through the store app, which is not here).
 */
package com.google.android.play.core.review;

public class ReviewInfo {}
