package model;

/**
 * One actor of a movie's cast.
 */
public class CastMember {

    public final String id;
    public final String name;
    /** Profile picture URL; empty when none is known. */
    public final String image;

    /**
     * image may be empty; check it before loading a picture.
     */
    public CastMember(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}
