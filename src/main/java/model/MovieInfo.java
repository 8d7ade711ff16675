/*
 * Holds one movie's detail values as final strings, each stored exactly as passed to the
 * constructor and never parsed or checked here.
 */
package model;

/**
 * The details of one movie as the panel's movie-info call returns them.
 */
public class MovieInfo {

    public final String tmdbId;
    public final String name;
    public final String cover;
    public final String releaseDate;
    /**
     * Kept as text, so any conversion to a number of minutes is left to the code that reads it.
     */
    public final String episodeRunTime;
    public final String youtubeTrailer;
    public final String director;
    public final String cast;
    public final String plot;
    public final String genre;
    public final String rating;

    /**
     * All eleven parameters are Strings, so arguments given in the wrong order still compile and
     * land in the wrong fields.
     */
    public MovieInfo(String tmdbId, String name, String cover, String releaseDate, String episodeRunTime,
                     String youtubeTrailer, String director, String cast, String plot, String genre, String rating) {
        this.tmdbId = tmdbId;
        this.name = name;
        this.cover = cover;
        this.releaseDate = releaseDate;
        this.episodeRunTime = episodeRunTime;
        this.youtubeTrailer = youtubeTrailer;
        this.director = director;
        this.cast = cast;
        this.plot = plot;
        this.genre = genre;
        this.rating = rating;
    }
}
