/*
 * A single no-argument callback that implementers supply as an action to run.
 */
package com.valleren.lx.help.contact;

public  interface ActionCallback
{

    void execute();

}
