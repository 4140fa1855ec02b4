/*
 * Empty package-private interface that declares no methods.
 */
package com.valleren.view;

interface MarkerInterface {
}
