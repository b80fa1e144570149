/*
 * Plain holder for one ad's fields, which other code fills and the list adapter reads.
 */
package net.dorvatix.appcontrol.Database;

/**
 * One house ad: the store id it links to, its title and its image URL.
 */
public class HouseAds {
    public String link;
    public String title;
    public String image;
}
