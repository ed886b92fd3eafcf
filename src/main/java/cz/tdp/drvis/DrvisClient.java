/*
 * Declares an empty public interface, implemented by DrvisClientImpl.
 */
package cz.tdp.drvis;

public interface DrvisClient {
}
