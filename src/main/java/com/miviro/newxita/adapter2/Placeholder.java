/*
 * Empty package-private class with no members or behavior.
 */
package com.miviro.newxita.adapter2;

class Placeholder {
}
