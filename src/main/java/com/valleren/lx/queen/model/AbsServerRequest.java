/*
 * Empty base type that request models in this package, such as Flower and LocationInfo, extend.
 */
package com.valleren.lx.queen.model;

public class AbsServerRequest {

}
