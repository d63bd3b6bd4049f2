/*
 * Empty subclass that takes all its behaviour from HollywoodActivity; MenuActivity launches it.
 */
package com.ralmera.runaway;

public class HollywoodDelegate extends HollywoodActivity
{
}
