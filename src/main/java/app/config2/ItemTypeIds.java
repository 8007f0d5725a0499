/*
 * Two shared integer item-type identifiers, valued one and two.
 */
package app.config2;

public interface ItemTypeIds {
    int itemTypeTwo = 2;
    int itemTypeOne = 1;
}
