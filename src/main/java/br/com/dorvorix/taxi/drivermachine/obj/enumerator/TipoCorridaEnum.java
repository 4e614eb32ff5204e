/*
 * Ride types, whose id lookup falls back to NORMAL for any out-of-range id, such as -1 or 5.
 */
package br.com.dorvorix.taxi.drivermachine.obj.enumerator;

public enum TipoCorridaEnum {

    NORMAL;

    public static TipoCorridaEnum getEnumFromID(int id) {
        return id >= 0 && id < values().length ? values()[id] : NORMAL;
    }
}
