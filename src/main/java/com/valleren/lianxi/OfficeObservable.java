/*
 * Holds the current office; each set stores it, marks the observable changed and notifies every
 * registered observer with the new office.
 */
package com.valleren.lianxi;

import com.valleren.model.Office;

import java.util.Observable;

public class OfficeObservable extends Observable {

    private Office office;

    public void setOffice(Office office) {
        this.office = office;
        setChanged();
        notifyObservers(office);
    }

}
