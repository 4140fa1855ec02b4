package com.valleren.view;

/**
 * LogoTabClickListener declares no members.
 */
public interface LogoTabClickListener {
}
