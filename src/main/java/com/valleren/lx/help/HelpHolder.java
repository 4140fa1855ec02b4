/*
 * Declares an empty final class with no members.
 */
package com.valleren.lx.help;

public final class HelpHolder {}
