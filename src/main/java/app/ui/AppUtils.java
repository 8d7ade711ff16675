/*
 * Static helpers for an Android media player. A shared OkHttp client with certificate pinning,
 * pooled connections and fixed timeouts carries the multipart form bodies that the body builders
 * produce. downloadFileWithFallback and postForTextOrFallback first send those bodies as a POST,
 * then fall back to a GET that copies the form fields into the query. Other helpers turn player
 * formats, battery state, time of day and network state into labels, icons and aspect ratios, and
 * also size image URLs, delete files and match titles against keywords. httpClient is built once
 * at class load from connectionPool, so connectionPool must be declared before it.
 */
package app.ui;

import okhttp3.Request;

import model.CategoryItem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Rational;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.FormatUtils;

import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;

import com.beeplayer.pro.R;

import androidx.media3.common.Format;

import okhttp3.Dispatcher;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Buffer;

import okio.Okio;

import okio.Source;

/**
 * Declared abstract and holding only static members, so it is used through the class name.
 */
public abstract class AppUtils {

    public static final Random random = new Random();

    /**
     * Keeps up to 8 idle connections alive for 5 minutes each; createHttpClient passes this pool
     * to every client it builds, so those clients reuse connections.
     */
    public static final ConnectionPool connectionPool = new ConnectionPool( 8, 5L, TimeUnit.MINUTES );

    /**
     * Static initializers run in textual order, so connectionPool is already set when
     * createHttpClient reads it here.
     */
    public static final OkHttpClient httpClient = createHttpClient();

    /**
     * Builds a client that allows 64 concurrent requests in total. Its timeouts are 15 s for
     * connect, 20 s for write and 60 s for read. It retries on connection failure, uses the shared
     * pool, keeps no response cache and pins three SHA-256 certificate hashes for a single API
     * host.
     */
    public static OkHttpClient createHttpClient() {
        Dispatcher dispatcher = new Dispatcher();
        synchronized( dispatcher ) {
            dispatcher.setMaxRequests( 64 );
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout( 15L, unit );
        builder.writeTimeout( 20L, unit );
        builder.readTimeout( 60L, unit );
        builder.dispatcher( dispatcher );
        builder.retryOnConnectionFailure( true );
        builder.connectionPool( connectionPool );

        // Pin the API host's certificates
        CertificatePinner.Builder pins = new CertificatePinner.Builder();
        String host;
        try {
            HttpUrl httpUrl;
            try {
                httpUrl = HttpUrl.get( "https://api.media-service.example/" );
            } catch( IllegalArgumentException e ) { httpUrl = null; }
            // HttpUrl.get throws IllegalArgumentException for an unparsable URL, and both catch
            // paths fall back to the same literal host, so host is always set before pinning.
            host = httpUrl != null ? httpUrl.host() : "api.media-service.example";
        } catch( Exception e ) { host = "api.media-service.example"; }
        for( String pin : new String[]{ "sha256/uvqQ0Vl00wocmSDtPqZGyCB+oLPBuko3R0aUPuxyUwo=",
                "sha256/s/tdAOmUzd8syaTuqfgGvFcn6DzA5Cmb+Vby1ST+U3Y=",
                "sha256/sCkq5UWXjg+7mKu9lMhhYF5bGLsy7VI/UNW3tccdR7w=" } ) {
            // All three pins go to the same host, and a connection to it succeeds when at least
            // one certificate in its chain matches any of them; hosts without pins are not
            // checked.
            pins.add( host, pin );
        }
        CertificatePinner certificatePinner = pins.build();
        builder.certificatePinner( certificatePinner );
        // With no cache, every call goes to the network.
        builder.cache( null );
        return builder.build();
    }

    // Replaces the size segment of a TMDB image URL with the smallest fitting size
    public static String sizeTmdbImageUrl( int i, String url ) {
        int index = url.indexOf( "image.tmdb.org/t/p/" );
        if( index < 0 ) return url;
        // The marker is 19 characters long, so i2 indexes the first character of the size segment,
        // and sizeEnd is the slash that closes it.
        int i2 = index + 19;
        int sizeEnd = url.indexOf( '/', i2 );
        if( sizeEnd < 0 ) return url;
        // The requested width picks the size: i = 300 gives w342, so a path ending
        // t/p/original/a.jpg becomes t/p/w342/a.jpg; anything above 500 gets w780.
        return url.substring( 0, i2 ) + ( i <= 185 ? "w185" : i <= 342 ? "w342" : i <= 500 ? "w500" : "w780" ) + url.substring( sizeEnd );
    }

    // Copies the named multipart fields into the URL's query
    public static HttpUrl buildUrlWithParams( String url, RequestBody requestBody ) {
        HttpUrl httpUrl;
        try {
            httpUrl = HttpUrl.get( url );
        } catch( IllegalArgumentException e ) { httpUrl = null; }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        // Only multipart bodies add parameters; any other body leaves the URL's existing query as
        // it was.
        if( requestBody instanceof MultipartBody ) {
            for( MultipartBody.Part multipartPart : ((MultipartBody) requestBody).parts() ) {
                RequestBody partBody = multipartPart.body();
                String contentDisposition = multipartPart.headers() == null ? null : multipartPart.headers().get( "Content-Disposition" );
                if( contentDisposition != null ) {
                    // Takes the field name from the part's Content-Disposition header, e.g.
                    // form-data; name="username" gives username; parts with no header or no name
                    // are skipped.
                    Matcher matcher = Pattern.compile( "name=\"([^\"]*)\"" ).matcher( contentDisposition );
                    if( matcher.find() ) {
                        String paramName = matcher.group(1);
                        Buffer buffer = new Buffer();
                        // Copies the part's bytes into an in-memory buffer and decodes them as
                        // UTF-8; a failed write leaves the buffer empty, so the parameter is still
                        // added with an empty value.
                        try { partBody.writeTo( buffer ); } catch( IOException ignored ) {}
                        urlBuilder.addQueryParameter( paramName, buffer.readUtf8() );
                    }
                }
            }
        }
        return urlBuilder.build();
    }

    public static void makeDialogTransparent( ProgressDialog progressDialog ) {
        // create() runs first so the window and its content view exist before their backgrounds
        // are cleared.
        progressDialog.create();
        Window window = progressDialog.getWindow();
        if( window != null ) {
            // ColorDrawable(0) is fully transparent, and the first content child also loses its
            // own background, so no opaque backdrop is drawn around the dialog's content.
            window.setBackgroundDrawable( new ColorDrawable( 0 ) );
            ViewGroup viewGroup = window.findViewById( android.R.id.content );
            if( viewGroup != null && viewGroup.getChildCount() > 0 )
                viewGroup.getChildAt( 0 ).setBackground( null );
        }
    }

    /** The text built so far, or the fallback when nothing was built. */
    public static String textOrDefault( CharSequence text, String fallback ) {
        return text == null || text.length() == 0 ? fallback : text.toString();
    }

    public static String withDotExtension( String extension ) {
        // A null or empty extension gives .mp4; an extension with a dot anywhere in it is returned
        // unchanged, so mkv becomes .mkv and .mkv stays .mkv.
        if( extension == null || extension.isEmpty() ) return ".mp4";
        return extension.contains( "." ) ? extension : ".".concat( extension );
    }

    /**
     * Overwrites the file with the stream, reading up to 8192 bytes per step. Returns false
     * without opening anything when either argument is null. Otherwise it reports success only if
     * the file ends up non-empty, so an empty stream counts as failure.
     */
    public static boolean writeStreamToFile( File file, InputStream inputStream ) throws IOException {
        if( inputStream == null || file == null ) return false;
        FileOutputStream outputStream = new FileOutputStream( file, false );
        okio.Sink sink = Okio.sink( outputStream );
        try( BufferedSink bufferedSink = Okio.buffer( sink ) ) {
            Source source = Okio.source( inputStream );
            try {
                while( source.read( bufferedSink.getBuffer(), 8192L ) != -1 ) bufferedSink.emitCompleteSegments();
            } catch( Throwable th ) {
                // The source, and with it the caller's input stream, is closed on failure too; a
                // close error is attached as suppressed so the original exception propagates.
                try { source.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
            source.close();
        }
        return file.length() > 0;
    }

    /**
     * Builds a multipart/form-data body with one text part per entry. Entries with null values are
     * dropped. Part order follows HashMap iteration order, not insertion order.
     */
    public static MultipartBody buildFormBody( HashMap<String, String> hashMap ) {
        MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
        formBodyBuilder.setType( MultipartBody.FORM );
        for( Map.Entry<String, String> entry : hashMap.entrySet() ) {
            if( entry.getValue() != null ) formBodyBuilder.addFormDataPart( entry.getKey(), entry.getValue() );
        }
        return formBodyBuilder.build();
    }

    public static void deleteFile( Context context, String path ) {
        // A null path does nothing.
        if( path == null ) return;
        try {
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                // Files.delete throws IOException, including when the file does not exist; it is
                // swallowed, so the toast appears only after a successful delete. Below API 26 the
                // exists() and delete() checks give the same behaviour.
                Files.delete( Paths.get( path ) );
                Toast.makeText( context, context.getString( R.string.file_deleted ), Toast.LENGTH_SHORT ).show();
            } else {
                File file = new File( path );
                if( file.exists() && file.delete() )
                    Toast.makeText( context, context.getString( R.string.file_deleted ), Toast.LENGTH_SHORT ).show();
            }
        } catch( IOException ignored ) {}
    }

    /**
     * Returns 0 for a null list. Otherwise it looks at the id of the item at position i: "01",
     * "02" and "03" map to 1, 2 and 3, and any other id maps to 0. The first switch keeps only
     * known codes and the second converts them, so id "02" yields 2.
     */
    public static int parseItemType( int i, ArrayList<CategoryItem> arrayList ) {
        String code;
        if( arrayList == null ) return 0;
        String itemType = arrayList.get(i).id;
        switch( itemType ) {
            case "01": code = "01"; break;
            case "02": code = "02"; break;
            case "03": code = "03"; break;
            default: return 0;
        }
        switch( code ) {
            case "01": return 1;
            case "02": return 2;
            case "03": return 3;
            default: return 0;
        }
    }

    // Tries a POST, then a GET with the fields in the query, then a direct connection to the player API
    public static boolean downloadFileWithFallback( String url, String username, String password, String action, File file ) {
        boolean isSuccessful;
        // The POST and, through buildUrlWithParams, the GET query both use this one login body, so
        // the first two attempts send identical username, password and action.
        MultipartBody loginBody = buildLoginBody( action, username, password );
        OkHttpClient httpClient = AppUtils.httpClient;
        Request.Builder builder = new Request.Builder();
        builder.url( url );
        builder.method( "POST", loginBody );
        Request request = builder.build();
        try {
            Response response = httpClient.newCall( request ).execute();
            try {
                // A non-2xx status, a missing body or an empty file all count as failure; the
                // response is closed on every path.
                isSuccessful = response.isSuccessful() && response.body() != null ? writeStreamToFile( file, response.body().byteStream() ) : false;
                response.close();
            } catch( Throwable th ) {
                try { response.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
        } catch( Exception e ) { isSuccessful = false; }
        if( isSuccessful ) return true;
        Request.Builder builder2 = new Request.Builder();
        builder2.url( buildUrlWithParams( url, loginBody ) );
        builder2.get();
        Request request2 = builder2.build();
        try {
            Response response2 = httpClient.newCall( request2 ).execute();
            try {
                isSuccessful = response2.isSuccessful() && response2.body() != null ? writeStreamToFile( file, response2.body().byteStream() ) : false;
                response2.close();
            } catch( Throwable th ) {
                try { response2.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
        } catch( Exception e ) { isSuccessful = false; }
        if( isSuccessful ) return true;
        HttpURLConnection httpURLConnection = null;
        try {
            // The last attempt takes its URL from PlayerAPI.getData with the same credentials and
            // action, and connects through HttpURLConnection, outside the shared OkHttp client and
            // its settings.
            URL downloadUrl = new URL( PlayerAPI.getData( url, username, password, action ) );
            httpURLConnection = (HttpURLConnection) downloadUrl.openConnection();
            httpURLConnection.setRequestMethod( "GET" );
            httpURLConnection.connect();
            // getInputStream throws for error statuses such as 404, which lands in the catch and
            // returns false; disconnect runs in finally on every path.
            try ( InputStream inputStream = httpURLConnection.getInputStream() ) {
                isSuccessful = writeStreamToFile( file, inputStream );
            }
        } catch( Exception e ) {
            return false;
        } finally {
            if( httpURLConnection != null ) httpURLConnection.disconnect();
        }
        return isSuccessful;
    }

    /**
     * Sends a GET whose query carries the body's multipart fields and returns the response text
     * whatever the status; an IOException gives an empty string.
     */
    public static String postForText( String url, RequestBody requestBody, OkHttpClient httpClient ) {
        Request.Builder builder = new Request.Builder();
        builder.url( buildUrlWithParams( url, requestBody ) );
        builder.get();
        Request request = builder.build();
        String text;
        try {
            Response response = httpClient.newCall( request ).execute();
            try { text = response.body().string(); }
            catch( Throwable th ) {
                try { response.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
            response.close();
        } catch( IOException e ) { text = ""; }
        return text;
    }

    public static String getJsonFromUrl( String url, String token ) {
        // A fresh default client is built on each call, so the shared pool, timeouts and pins are
        // not used here.
        OkHttpClient httpClient = new OkHttpClient.Builder().build();
        Request.Builder builder = new Request.Builder();
        builder.header( "accept", "application/json" );
        // A 32-character key goes into the query, anything else is sent as a bearer token
        if( token.length() == 32 ) {
            HttpUrl httpUrl = null;
            try {
                httpUrl = HttpUrl.get( url );
            } catch( IllegalArgumentException ignored ) {}
            // If the URL cannot be parsed, no api_key is added and the original string is passed
            // to builder.url.
            if( httpUrl != null ) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                urlBuilder.addQueryParameter( "api_key", token );
                url = urlBuilder.build().toString();
            }
        } else builder.header( "Authorization", "Bearer ".concat( token ) );
        builder.url( url );
        builder.get();
        Request request = builder.build();
        try {
            // Returns the body for any status; any exception yields an empty string.
            return httpClient.newCall( request ).execute().body().string();
        } catch( Exception e ) { return ""; }
    }

    /**
     * The three body builders share buildFormBody, so field order is not fixed and a null argument
     * drops that field.
     */
    public static MultipartBody buildLoginBody( String action, String username, String password ) {
        HashMap<String, String> params = new HashMap<>();
        params.put( "username", username );
        params.put( "password", password );
        params.put( "action", action );
        return buildFormBody(params);
    }

    public static MultipartBody buildActionBody( String action, String xcParam, String xcValue, String username, String password ) {
        HashMap<String, String> params = new HashMap<>();
        params.put( "username", username );
        params.put( "password", password );
        params.put( "action", action );
        // An xcParam equal to username, password or action replaces that field's value, because
        // HashMap keys are unique.
        params.put( xcParam, xcValue );
        return buildFormBody(params);
    }

    public static MultipartBody buildCredentialsBody( String username, String password ) {
        HashMap<String, String> params = new HashMap<>();
        params.put( "username", username );
        params.put( "password", password );
        return buildFormBody(params);
    }

    /**
     * Charging wins over level. Otherwise the percentage picks the icon: below 10 disable, 10 to
     * 19 empty, 20 to 29 one, 30 to 49 two, 50 and up full. Level 45 of scale 100 gives 45 and
     * ic_battery_two. A scale of 0 gives NaN or infinity, which fails every comparison and shows
     * full.
     */
    public static int getBatteryIcon( int status, int level, int scale ) {
        float pct = (level / (float) scale) * 100;
        return status == BatteryManager.BATTERY_STATUS_CHARGING ? R.drawable.ic_battery_charging :
                pct < 10 ? R.drawable.ic_battery_disable :
                        pct < 20 ? R.drawable.ic_battery_empty :
                                pct < 30 ? R.drawable.ic_battery_one :
                                        pct < 50 ? R.drawable.ic_battery_two :
                                                R.drawable.ic_battery_full;
    }

    /**
     * Builds a four-line report from the current audio format, with blank lines between the lines.
     * A null player or format gives the all-N/A text.
     */
    public static String getAudioInfo( ExoPlayer exoPlayer ) {
        if( exoPlayer != null ) {
            Format audioFormat = exoPlayer.getAudioFormat();
            if( audioFormat != null ) {
                int sampleRate = audioFormat.sampleRate;
                int channels = audioFormat.channelCount;
                String audioMime = audioFormat.sampleMimeType;
                // A null or empty MIME type shows N/A as the type name, while the MIME line still
                // prints the raw value. The table shortens known types, e.g. audio/mp4a-latm
                // becomes AAC, and passes unknown ones through unchanged.
                String typeName = ( audioMime == null || audioMime.isEmpty() )
                        ? "N/A"
                        : switch (audioMime) {
                    case "audio/eac3-joc" -> "E-AC-3-JOC";
                    case "audio/amr-wb" -> "AMR-WB";
                    case "audio/vnd.dts.hd;profile=lbr" -> "DTS Express";
                    case "application/dvbsubs" -> "DVB";
                    case "application/pgs" -> "PGS";
                    case "audio/vnd.dts" -> "DTS";
                    case "text/vtt" -> "VTT";
                    case "audio/vorbis" -> "Vorbis";
                    case "audio/mpeg-L2" -> "MP2";
                    case "audio/mp4a-latm" -> "AAC";
                    case "audio/ac3" -> "AC-3";
                    case "audio/ac4" -> "AC-4";
                    case "audio/amr" -> "AMR";
                    case "audio/wav" -> "WAV";
                    case "application/x-quicktime-tx3g" -> "TX3G";
                    case "text/x-ssa" -> "SSA";
                    case "audio/3gpp" -> "AMR-NB";
                    case "audio/alac" -> "ALAC";
                    case "audio/eac3" -> "E-AC-3";
                    case "audio/flac" -> "FLAC";
                    case "audio/iamf" -> "IAMF";
                    // Both MPEG-H MIME types share one label.
                    case "audio/mha1", "audio/mhm1" -> "MPEG-H";
                    case "audio/mpeg" -> "MP3";
                    case "audio/opus" -> "Opus";
                    case "audio/vnd.dts.hd" -> "DTS-HD";
                    case "audio/true-hd" -> "TrueHD";
                    case "application/x-subrip" -> "SRT";
                    case "application/ttml+xml" -> "TTML";
                    default -> audioMime;
                };
                return "Audio Sample Rate: " + sampleRate
                        + "\n\nAudio Channels: " + channels
                        + "\n\nAudio Type: " + typeName
                        + "\n\nAudio MIME Type: " + audioMime
                        + "\n";
            }
        }
        return "Audio Sample Rate: N/A\n\nAudio Channels: N/A\n\nAudio Type: N/A\n\nAudio MIME Type: N/A\n";
    }

    /**
     * Uses the current video format and takes the quality label from its height. When
     * isNoTrackType is true, bitrate and frame rate are left out. A null player or format gives
     * the fallback text.
     */
    public static String getVideoInfo( ExoPlayer exoPlayer, boolean isNoTrackType ) {
        if( exoPlayer != null ) {
            Format videoFormat = exoPlayer.getVideoFormat();
            if( videoFormat != null ) {
                int width = videoFormat.width;
                int height = videoFormat.height;
                int bitrate = videoFormat.bitrate;
                String frameRateLabel = FormatUtils.formatFrameRate( videoFormat.frameRate );
                if( isNoTrackType ) {
                    return "Video Quality: " + FormatUtils.formatVideoResolution( height ) + "\n" +
                            "\n" +
                            "Video Width: " + width + "\n" +
                            "\n" +
                            "Video Height: " + height + "\n";
                } else {
                    return "Video Quality: " + FormatUtils.formatVideoResolution( height ) + "\n" +
                            "\n" +
                            "Video Width: " + width + "\n" +
                            "\n" +
                            "Video Height: " + height + "\n" +
                            "\n" +
                            "Video Bitrate: " + bitrate + "\n" +
                            "\n" +
                            "Video Frame Rate: " + frameRateLabel + "\n";
                }
            }
        }
        return "Video Quality : Unknown resolution\n" +
                "\n" +
                "Video Width: N/A\n" +
                "\n" +
                "Video Height: N/A\n";
    }

    public static String getQrCodeUrl( Context context, String input ) {
        // Upper-cases with Locale.ROOT so the result does not depend on the device language, then
        // formats it into the gg_qr_url resource; a null input is passed as an empty string.
        return context.getString( R.string.gg_qr_url,
                input == null ? "" : input.toUpperCase( Locale.ROOT ) );
    }

    public static Rational getAspectRatio( Format videoFormat ) {
        if( videoFormat != null && videoFormat.height > 0 && videoFormat.width > 0 ) {
            // A rotation of 90 or 270 degrees swaps the sides, so a 1920x1080 stream rotated 90
            // gives Rational(1080, 1920); missing or non-positive sizes fall back to 16:9.
            return videoFormat.rotationDegrees == 90 || videoFormat.rotationDegrees == 270
                    ? new Rational( videoFormat.height, videoFormat.width )
                    : new Rational( videoFormat.width, videoFormat.height );
        }
        return new Rational( 16, 9 );
    }

    public static String getGreeting( androidx.nemosofts.BaseActivity activity ) {
        // Uses the device's default time zone. Hours 0 to 5 and 20 to 23 give good night, 6 to 11
        // morning, 12 to 15 afternoon and 16 to 19 evening.
        int hour = Calendar.getInstance().get( Calendar.HOUR_OF_DAY );
        return hour < 6 ?
                activity.getString( R.string.title_good_night )
                : hour < 12 ?
                activity.getString( R.string.title_good_morning )
                : hour < 16 ?
                activity.getString( R.string.title_good_afternoon )
                : hour < 20 ?
                activity.getString( R.string.title_good_evening )
                : activity.getString( R.string.title_good_night );
    }

    /**
     * Lower-cases the title with the default locale and matches keywords as substrings, so a
     * keyword inside a longer word also matches, e.g. Adult Swim contains adult. title must not be
     * null.
     */
    public static Boolean isAdultContent( String title ) {
        String lowerCase = title.toLowerCase();
        for( String adult : new String[]{
                "18+",
                "+18",
                "[18+]",
                "adults",
                "adult",
                "xxx",
                "pron",
                "sex" } ) {
            if( lowerCase.contains( adult ) ) return true;
        }
        return false;
    }

    public static String getBuilderTextOrDefault( StringBuilder stringBuilder, String defaultValue ) {
        try {
            // The isEmpty call is guarded to VANILLA_ICE_CREAM and newer, while older versions
            // test the built string instead; both return the text when non-empty, and a null
            // builder reaches the catch and returns defaultValue.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ) {
                if( !stringBuilder.isEmpty() ) return stringBuilder.toString();
            } else if( !stringBuilder.toString().isEmpty() ) return stringBuilder.toString();
        } catch( Exception ignored ) {}
        return defaultValue;
    }

    /**
     * Plain GET on the shared client. Returns the body only for a 2xx response that has a body.
     * Every other status and every exception give an empty string, so an empty string stands for
     * both failure and an empty reply.
     */
    public static String fetchText( String url ) {
        String body = "";
        OkHttpClient httpClient = AppUtils.httpClient;
        Request.Builder builder = new Request.Builder();
        builder.url( url );
        builder.get();
        Request request = builder.build();
        try {
            Response response = httpClient.newCall( request ).execute();
            try {
                if( response.isSuccessful() && response.body() != null )
                    body = response.body().string();
                response.close();
            } catch( Throwable th ) {
                try { response.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
        } catch( Exception e ) { body = ""; }
        return body;
    }

    // Posts the body and falls back to sending its fields in the query
    public static String postForTextOrFallback( String url, RequestBody requestBody ) {
        String text;
        OkHttpClient httpClient = AppUtils.httpClient;
        Request.Builder builder = new Request.Builder();
        builder.url( url );
        builder.post( requestBody );
        Request request = builder.build();
        try {
            Response response = httpClient.newCall( request ).execute();
            // A non-2xx status, like an IOException below, falls back to postForText on the same
            // shared client, which resends the fields as a GET query; its result, possibly empty,
            // is returned unchanged.
            try { text = response.isSuccessful() ? response.body().string() : postForText( url, requestBody, httpClient ); }
            catch( Throwable th ) {
                try { response.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
            response.close();
        } catch( IOException e ) { text = postForText( url, requestBody, httpClient ); }
        return text;
    }

    public static CharSequence colorizeText( String text ) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder( text );
            // Colors characters 12 through 27 red; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            // Text shorter than 28 characters makes setSpan throw, and the plain text is returned
            // instead.
            spannableStringBuilder.setSpan( new ForegroundColorSpan( Color.RED ), 12, 28, 33 );
            return spannableStringBuilder;
        } catch( Exception ignored ) { return text; }
    }

    public static void setNetworkIcon( ImageView imageView, Context context ) {
        if( imageView == null || context == null ) return;
        // Checks in this order: offline, mobile, Wi-Fi, ethernet, and the first match sets the
        // icon; mobile shows selector_none, and a connection that matches none of them leaves the
        // current image unchanged.
        if( !NetworkUtils.isConnected( context ) ) imageView.setImageResource( R.drawable.ic_wifi_off );
        else if( NetworkUtils.isConnectedMobile( context ) ) imageView.setImageResource( R.drawable.selector_none );
        else if( NetworkUtils.isConnectedWifi( context ) ) imageView.setImageResource( R.drawable.ic_wifi );
        else if( NetworkUtils.isConnectedEthernet( context ) ) imageView.setImageResource( R.drawable.ic_ethernet );
    }
}
