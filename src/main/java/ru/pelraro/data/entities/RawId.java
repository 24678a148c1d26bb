/*
 * Exposes the id that the database generated for an entity's row.
 */
package ru.pelraro.data.entities;

/**
 * An entity whose row has an id the database generates.
 */
public interface RawId {

    int getGeneratedId();
}
