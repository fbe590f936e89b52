/*
 * Declares a class with no members that extends only Object.
 */
package com.telladex.cultureapp.activity;

public class BookStadium_No2Activity {
}
