package app.ui;

import app.compat.q_2;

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

import e2.k0_2;

import g2.j0;

import hl.a0_2;
import hl.d0_2;
import hl.e0_2;
import hl.g0_2;
import hl.k;
import hl.l_2;
import hl.s_2;
import hl.t_2;
import hl.x_2;
import hl.y_2;
import hl.z_2;

import il.g_2;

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

import lj.j_2;

import ll.m_2;

import yl.b_2;
import yl.c_2;
import yl.h0_2;
import yl.i_2;

public abstract class AppUtils {

    public static final Random random = new Random();

    public static final h9.d_2 connectionPool = new h9.d_2( 8 );

    public static final a0_2 httpClient = createHttpClient();

    public static a0_2 createHttpClient() {
        j0 dispatcher = new j0();
        synchronized( dispatcher ) {
            dispatcher.a = 64;
        }
        j0.l( dispatcher, null, null, null, 7 );
        dispatcher.o();

        z_2 builder = new z_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.c( 15L, unit );
        builder.A = g_2.b( 20L, unit );
        builder.z = g_2.b( 60L, unit );
        builder.a = dispatcher;
        builder.f = true;
        builder.b = connectionPool;

        // Pin the API host's certificates
        ArrayList pins = new ArrayList();
        String host;
        try {
            t_2 httpUrl;
            try {
                s_2 httpUrlBuilder = new s_2( 0 );
                httpUrlBuilder.i( null, "https://api.media-service.example/" );
                httpUrl = httpUrlBuilder.d();
            } catch( IllegalArgumentException e ) { httpUrl = null; }
            host = httpUrl != null ? httpUrl.d : "api.media-service.example";
        } catch( Exception e ) { host = "api.media-service.example"; }
        for( String pin : new String[]{ "sha256/uvqQ0Vl00wocmSDtPqZGyCB+oLPBuko3R0aUPuxyUwo=",
                "sha256/s/tdAOmUzd8syaTuqfgGvFcn6DzA5Cmb+Vby1ST+U3Y=",
                "sha256/sCkq5UWXjg+7mKu9lMhhYF5bGLsy7VI/UNW3tccdR7w=" } ) {
            pins.add( new k( host, pin ) );
        }
        l_2 certificatePinner = new l_2( j_2.W( pins ), null );
        if( !certificatePinner.equals( builder.v ) ) builder.D = null;
        builder.v = certificatePinner;
        builder.l = null;
        return new a0_2( builder );
    }

    // Replaces the size segment of a TMDB image URL with the smallest fitting size
    public static String sizeTmdbImageUrl( int i, String url ) {
        int index = url.indexOf( "image.tmdb.org/t/p/" );
        if( index < 0 ) return url;
        int i2 = index + 19;
        int sizeEnd = url.indexOf( '/', i2 );
        if( sizeEnd < 0 ) return url;
        return url.substring( 0, i2 ) + ( i <= 185 ? "w185" : i <= 342 ? "w342" : i <= 500 ? "w500" : "w780" ) + url.substring( sizeEnd );
    }

    // Copies the named multipart fields into the URL's query
    public static t_2 buildUrlWithParams( String url, e0_2 requestBody ) {
        t_2 httpUrl;
        try {
            s_2 httpUrlBuilder = new s_2(0);
            httpUrlBuilder.i( null, url );
            httpUrl = httpUrlBuilder.d();
        } catch( IllegalArgumentException e ) { httpUrl = null; }
        s_2 urlBuilder = httpUrl.g();
        if( requestBody instanceof y_2 ) {
            for( x_2 multipartPart : (List<x_2>) ((y_2) requestBody).c ) {
                d0_2 partBody = multipartPart.b;
                String contentDisposition = multipartPart.a.b( "Content-Disposition" );
                if( contentDisposition != null ) {
                    Matcher matcher = Pattern.compile( "name=\"([^\"]*)\"" ).matcher( contentDisposition );
                    if( matcher.find() ) {
                        String paramName = matcher.group(1);
                        i_2 buffer = new i_2();
                        buffer.q( partBody.c, partBody.d );
                        urlBuilder.a( paramName, buffer.M() );
                    }
                }
            }
        }
        return urlBuilder.d();
    }

    public static void makeDialogTransparent( ProgressDialog progressDialog ) {
        progressDialog.create();
        Window window = progressDialog.getWindow();
        if( window != null ) {
            window.setBackgroundDrawable( new ColorDrawable( 0 ) );
            ViewGroup viewGroup = window.findViewById( android.R.id.content );
            if( viewGroup != null && viewGroup.getChildCount() > 0 )
                viewGroup.getChildAt( 0 ).setBackground( null );
        }
    }

    public static String withDotExtension( String extension ) {
        if( extension == null || extension.isEmpty() ) return ".mp4";
        return extension.contains( "." ) ? extension : ".".concat( extension );
    }

    public static boolean writeStreamToFile( File file, InputStream inputStream ) throws FileNotFoundException {
        if( inputStream == null || file == null ) return false;
        FileOutputStream outputStream = new FileOutputStream( file, false );
        c_2 sink = new c_2( outputStream, new h0_2() );
        try( yl.y_2 bufferedSink = new yl.y_2( sink ) ) {
            yl.d_2 source = b_2.g( inputStream );
            try {
                while( source.z( 8192L, bufferedSink.t ) != -1 ) bufferedSink.a();
            } catch( Throwable th ) {
                try { source.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
            source.close();
        }
        return file.length() > 0;
    }

    public static y_2 buildFormBody( HashMap<String, String> hashMap ) {
        m9.e_2 formBodyBuilder = new m9.e_2( 19 );
        formBodyBuilder.K( y_2.g );
        for( Map.Entry<String, String> entry : hashMap.entrySet() ) {
            if( entry.getValue() != null ) formBodyBuilder.k( entry.getKey(), entry.getValue() );
        }
        return formBodyBuilder.m();
    }

    public static void deleteFile( Context context, String path ) {
        if( path == null ) return;
        try {
            if( Build.VERSION.SDK_INT >= 26 ) {
                Files.delete( Paths.get( path ) );
                Toast.makeText( context, context.getString( R.string.file_deleted ), Toast.LENGTH_SHORT ).show();
            } else {
                File file = new File( path );
                if( file.exists() && file.delete() )
                    Toast.makeText( context, context.getString( R.string.file_deleted ), Toast.LENGTH_SHORT ).show();
            }
        } catch( IOException ignored ) {}
    }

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
        y_2 loginBody = buildLoginBody( action, username, password );
        a0_2 httpClient = AppUtils.httpClient;
        aa.a0_2 builder = new aa.a0_2();
        builder.y( url );
        builder.r( "POST", loginBody );
        q_2 request = new q_2( builder );
        try {
            g0_2 response = new m_2( httpClient, request, false ).f();
            try {
                isSuccessful = response.I && response.y != null ? writeStreamToFile( file, response.y.d().E() ) : false;
                response.close();
            } catch( Throwable th ) {
                try { response.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
        } catch( Exception e ) { isSuccessful = false; }
        if( isSuccessful ) return true;
        aa.a0_2 builder2 = new aa.a0_2();
        builder2.u = buildUrlWithParams( url, loginBody );
        builder2.p();
        q_2 request2 = new q_2( builder2 );
        try {
            g0_2 response2 = new m_2( httpClient, request2, false ).f();
            try {
                isSuccessful = response2.I && response2.y != null ? writeStreamToFile( file, response2.y.d().E() ) : false;
                response2.close();
            } catch( Throwable th ) {
                try { response2.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
        } catch( Exception e ) { isSuccessful = false; }
        if( isSuccessful ) return true;
        HttpURLConnection httpURLConnection = null;
        try {
            URL downloadUrl = new URL( PlayerAPI.getData( url, username, password, action ) );
            httpURLConnection = (HttpURLConnection) downloadUrl.openConnection();
            httpURLConnection.setRequestMethod( "GET" );
            httpURLConnection.connect();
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

    public static String postForText( String url, e0_2 requestBody, a0_2 httpClient ) {
        aa.a0_2 builder = new aa.a0_2();
        builder.u = buildUrlWithParams( url, requestBody );
        builder.p();
        q_2 request = new q_2( builder );
        String text;
        try {
            g0_2 response = new m_2( httpClient, request, false ).f();
            try { text = response.y.i(); }
            catch( Throwable th ) {
                try { response.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
            response.close();
        } catch( IOException e ) { text = ""; }
        return text;
    }

    public static String getJsonFromUrl( String url, String token ) {
        a0_2 httpClient = new a0_2( new z_2() );
        aa.a0_2 builder = new aa.a0_2();
        builder.l( "accept", "application/json" );
        // A 32-character key goes into the query, anything else is sent as a bearer token
        if( token.length() == 32 ) {
            t_2 httpUrl = null;
            try {
                s_2 httpUrlBuilder = new s_2( 0 );
                httpUrlBuilder.i( null, url );
                httpUrl = httpUrlBuilder.d();
            } catch( IllegalArgumentException ignored ) {}
            if( httpUrl != null ) {
                s_2 urlBuilder = httpUrl.g();
                urlBuilder.a( "api_key", token );
                url = urlBuilder.d().h;
            }
        } else builder.l( "Authorization", "Bearer ".concat( token ) );
        builder.y( url );
        builder.p();
        q_2 request = new q_2( builder );
        try {
            return new m_2( httpClient, request, false ).f().y.i();
        } catch( Exception e ) { return ""; }
    }

    public static y_2 buildLoginBody( String action, String username, String password ) {
        HashMap<String, String> params = new HashMap<>();
        params.put( "username", username );
        params.put( "password", password );
        params.put( "action", action );
        return buildFormBody(params);
    }

    public static y_2 buildActionBody( String action, String xcParam, String xcValue, String username, String password ) {
        HashMap<String, String> params = new HashMap<>();
        params.put( "username", username );
        params.put( "password", password );
        params.put( "action", action );
        params.put( xcParam, xcValue );
        return buildFormBody(params);
    }

    public static y_2 buildCredentialsBody( String username, String password ) {
        HashMap<String, String> params = new HashMap<>();
        params.put( "username", username );
        params.put( "password", password );
        return buildFormBody(params);
    }

    public static int getBatteryIcon( int status, int level, int scale ) {
        float pct = (level / (float) scale) * 100;
        return status == BatteryManager.BATTERY_STATUS_CHARGING ? R.drawable.ic_battery_charging :
                pct < 10 ? R.drawable.ic_battery_disable :
                        pct < 20 ? R.drawable.ic_battery_empty :
                                pct < 30 ? R.drawable.ic_battery_one :
                                        pct < 50 ? R.drawable.ic_battery_two :
                                                R.drawable.ic_battery_full;
    }

    public static String getAudioInfo( ExoPlayer exoPlayer ) {
        if( exoPlayer != null ) {
            k0_2 exoPlayerImpl = (k0_2) exoPlayer;
            exoPlayerImpl.A1();
            if( exoPlayerImpl.V != null ) {
                exoPlayerImpl.A1();
                int sampleRate = exoPlayerImpl.V.G;
                exoPlayerImpl.A1();
                int channels = exoPlayerImpl.V.F;
                exoPlayerImpl.A1();
                String audioMime = exoPlayerImpl.V.n;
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

    public static String getVideoInfo( ExoPlayer exoPlayer, boolean isNoTrackType ) {
        if( exoPlayer != null ) {
            k0_2 exoPlayerImpl = (k0_2) exoPlayer;
            exoPlayerImpl.A1();
            if( exoPlayerImpl.U != null ) {
                exoPlayerImpl.A1();
                int width = exoPlayerImpl.U.u;
                exoPlayerImpl.A1();
                int height = exoPlayerImpl.U.v;
                exoPlayerImpl.A1();
                int bitrate = exoPlayerImpl.U.j;
                exoPlayerImpl.A1();
                String frameRateLabel = FormatUtils.formatFrameRate( exoPlayerImpl.U.y );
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

    public static String getQrCodeUrl( j.l_2 context, String input ) {
        return context.getString( R.string.gg_qr_url,
                input == null ? "" : input.toUpperCase( Locale.ROOT ) );
    }

    public static Rational getAspectRatio( v1.q_2 videoFormat ) {
        if( videoFormat != null && videoFormat.v > 0 && videoFormat.u > 0 ) {
            return videoFormat.z_3 == 90 || videoFormat.z_3 == 270
                    ? new Rational( videoFormat.v, videoFormat.u )
                    : new Rational( videoFormat.u, videoFormat.v );
        }
        return new Rational( 16, 9 );
    }

    public static String getGreeting( androidx.nemosofts.BaseActivity activity ) {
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
            if( Build.VERSION.SDK_INT >= 35 ) {
                if( !stringBuilder.isEmpty() ) return stringBuilder.toString();
            } else if( !stringBuilder.toString().isEmpty() ) return stringBuilder.toString();
        } catch( Exception ignored ) {}
        return defaultValue;
    }

    public static String fetchText( String url ) {
        String body = "";
        a0_2 httpClient = AppUtils.httpClient;
        aa.a0_2 builder = new aa.a0_2();
        builder.y( url );
        builder.p();
        q_2 request = new q_2( builder );
        try {
            g0_2 response = new m_2( httpClient, request, false ).f();
            try {
                if( response.I && response.y != null )
                    body = response.y.i();
                response.close();
            } catch( Throwable th ) {
                try { response.close(); } catch( Throwable th2 ) { th.addSuppressed( th2 ); }
                throw th;
            }
        } catch( Exception e ) { body = ""; }
        return body;
    }

    // Posts the body and falls back to sending its fields in the query
    public static String postForTextOrFallback( String url, e0_2 requestBody ) {
        String text;
        a0_2 httpClient = AppUtils.httpClient;
        aa.a0_2 builder = new aa.a0_2();
        builder.y( url );
        builder.t( requestBody );
        q_2 request = new q_2( builder );
        try {
            g0_2 response = new m_2( httpClient, request, false ).f();
            try { text = response.I ? response.y.i() : postForText( url, requestBody, httpClient ); }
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
            spannableStringBuilder.setSpan( new ForegroundColorSpan( Color.RED ), 12, 28, 33 );
            return spannableStringBuilder;
        } catch( Exception ignored ) { return text; }
    }

    public static void setNetworkIcon( ImageView imageView, Context context ) {
        if( imageView == null || context == null ) return;
        if( !NetworkUtils.isConnected( context ) ) imageView.setImageResource( R.drawable.ic_wifi_off );
        else if( NetworkUtils.isConnectedMobile( context ) ) imageView.setImageResource( R.drawable.selector_none );
        else if( NetworkUtils.isConnectedWifi( context ) ) imageView.setImageResource( R.drawable.ic_wifi );
        else if( NetworkUtils.isConnectedEthernet( context ) ) imageView.setImageResource( R.drawable.ic_ethernet );
    }
}
