/*
 * Declares an empty class implementing DrvisClient, with no members of its own.
 */
package cz.tdp.drvis;

public class DrvisClientImpl implements DrvisClient {
}
