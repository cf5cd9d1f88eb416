/*
 * Declares an empty billing helper class with no members.
 */
package com.lanriza.clean.billing;

public class IabHelper {
}
