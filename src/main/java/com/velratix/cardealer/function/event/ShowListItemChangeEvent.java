/*
 * Immutable event naming a car id and whether its list item changed (TYPE_CHANGE) or was deleted
 * (TYPE_DELETE).
 */
package com.velratix.cardealer.function.event;

public class ShowListItemChangeEvent {
    public static final int TYPE_CHANGE = 0;
    public static final int TYPE_DELETE = 1;

    private int type;
    private int carId;

    /**
     * The car id comes first, then the type.
     */
    public ShowListItemChangeEvent(int carId, int type) {
        this.type = type;
        this.carId = carId;
    }

    public int getType(){
        return this.type;
    }

    public int getCarId(){
        return this.carId;
    }
}
