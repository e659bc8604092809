/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.telvolin.main.view.cars;

class CarViewsStub {
}
