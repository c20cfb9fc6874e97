/*
 * Declares an empty class with no members, so an instance carries no data.
 */
package com.drasario.arcadegame.event;

public class AutonymBus {
}
