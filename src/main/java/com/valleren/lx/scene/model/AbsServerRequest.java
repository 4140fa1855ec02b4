/*
 * Empty common base type shared by the request bodies here.
 */
package com.valleren.lx.scene.model;

public class AbsServerRequest {
}
