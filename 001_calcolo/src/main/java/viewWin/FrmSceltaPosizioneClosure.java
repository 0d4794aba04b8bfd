/*
 * Declares an empty package-private class in viewWin, with no fields, methods or behaviour of its
 * own.
 */
package viewWin;

class FrmSceltaPosizioneClosure {}
