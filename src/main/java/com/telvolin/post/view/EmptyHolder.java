/*
 * Declares a package-private class with no fields or methods at all.
 */
package com.telvolin.post.view;

class EmptyHolder {
}
