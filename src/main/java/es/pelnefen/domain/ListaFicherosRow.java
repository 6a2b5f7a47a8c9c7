/*
 * Declares an empty class with no fields or methods.
 */
package es.pelnefen.domain;

public class ListaFicherosRow {
}
