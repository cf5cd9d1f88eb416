/*
 * Empty class with no fields or methods in its body.
 */
package com.lanriza.clean.entity.net;

public class ProductInfo {
}
