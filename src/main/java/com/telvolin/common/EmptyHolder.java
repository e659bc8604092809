/*
 * Declares a package-private class with no fields or methods.
 */
package com.telvolin.common;

class EmptyHolder {
}
