/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.miviro.newxita.activity.shopping;

class EmptyPlaceholder {}
