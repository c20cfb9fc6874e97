/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package com.jaldador.netword.eventbus;

public class AutonymErrorBus {

}
