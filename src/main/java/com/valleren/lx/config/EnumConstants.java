package com.valleren.lx.config;

/**
 * Holds no members.
 */
public class EnumConstants {
}
