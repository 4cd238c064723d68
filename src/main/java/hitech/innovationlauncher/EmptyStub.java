/*
 * Declares a package-private class with no fields or methods.
 */
package hitech.innovationlauncher;

class EmptyStub {
}
