/*
 * Declares an empty interface with no members.
 */
package fr.jalnovik.libafba.input;

public interface IButtons {
}
