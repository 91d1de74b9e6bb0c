/*
 * Holds one condition: int key and relational codes, a string value, and a logic code that starts
 * as Logic.And.
 */
package com.lp.analise;

public class Condition {
	  public int key;
	  public int relational;
	  public String value;
	  public int logic=Logic.And;
	}
