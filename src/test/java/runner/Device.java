package runner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Deque;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device runner: plays the host's part (screen, fingers, GPS, the server stand-in) for the app,
 * from its launcher activity on, following a steps file:
 * {@code mvn -q test -Dtest=Device -Dsteps=examples/search.steps}.
 * Steps, one a line ({@code #} starts a comment): {@code gps LAT LON}, {@code tap ID|"text"},
 * {@code type ID text}, {@code enter ID}, {@code back}, {@code wait MS}, {@code dump}, {@code shot FILE.png};
 * a finger on the screen: {@code touch ID|"text"|X Y} (tap; X Y in the window's pixels), {@code hold ID|"text"} (long press), {@code swipe ID up|down|left|right},
 * {@code fling ID} (a list flicked on to its last row); a hardware key: {@code key volume_up|volume_down|menu}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device
{
    private static final String LAUNCHER = "com.jalnetec.app.nexgen.StartupActivity";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    private final Set<View> surfaced = Collections.newSetFromMap( new IdentityHashMap<>() );

    private final Set<Object> answered = Collections.newSetFromMap( new IdentityHashMap<>() );

    /** The device's position once a {@code gps} step set it: the receiver gives it again each second, as a GPS does. */
    private double[] position;

    private long lastFix;

    @Test
    public void run() throws Exception
    {
        String steps = System.getProperty( "steps" );
        if ( steps == null )
        {
            throw new IllegalArgumentException( "give a steps file: -Dsteps=FILE" );
        }
        AutoCloseable server = startServer();
        try
        {
            launch( new Intent( Intent.ACTION_MAIN ).setClassName( RuntimeEnvironment.getApplication(), LAUNCHER ) );
            for ( String line : Files.readAllLines( Paths.get( steps ) ) )
            {
                line = line.trim();
                if ( line.isEmpty() || line.startsWith( "#" ) )
                {
                    continue;
                }
                System.out.println( "> " + line );
                step( line );
                settle( 50 );
            }
        }
        finally
        {
            server.close();
        }
    }

    /** Starts the server stand-in on 127.0.0.1 and points the app's server setting at it. */
    private static AutoCloseable startServer() throws Exception
    {
        Object server = Class.forName( "stub.server.StubServer" ).getMethod( "start" ).invoke( null );
        String host = (String) server.getClass().getMethod( "host" ).invoke( server );
        int port = (Integer) server.getClass().getMethod( "port" ).invoke( server );
        System.setProperty( "navigator.server", host + ":" + port );
        return () -> server.getClass().getMethod( "close" ).invoke( server );
    }

    private void step( String line ) throws Exception
    {
        String[] w = line.split( "\\s+", 3 );
        switch ( w[0] )
        {
            case "gps":
                position = new double[] { Double.parseDouble( w[1] ), Double.parseDouble( w[2] ) };
                fix();
                break;
            case "tap":
                View v = find( line.substring( 4 ).trim() );
                // a clickable view takes the tap itself (a toggle flips with no listener); a plain
                // label passes it to its row; a disabled view takes none
                if ( !v.isEnabled() )
                {
                    System.out.println( "(not enabled)" );
                }
                else if ( !v.performClick() && !v.isClickable() && v.getParent() instanceof View )
                {
                    ( (View) v.getParent() ).performClick();
                }
                break;
            case "touch":
                if ( w.length == 3 && w[1].matches( "[0-9.]+" ) && w[2].matches( "[0-9.]+" ) )
                {
                    View window = top().getWindow().getDecorView();
                    finger( window, Float.parseFloat( w[1] ), Float.parseFloat( w[2] ), 0, 0, 0 );
                }
                else
                {
                    finger( find( line.substring( 6 ).trim() ), 0, 0, 0 );
                }
                break;
            case "hold":
                finger( find( line.substring( 5 ).trim() ), 0, 0, ViewConfiguration.getLongPressTimeout() + 200 );
                break;
            case "swipe":
                swipe( find( w[1] ), w[2] );
                break;
            case "fling":
                fling( (AbsListView) find( w[1] ) );
                break;
            case "type":
                ( (TextView) find( w[1] ) ).setText( w.length > 2 ? w[2] : "" );
                break;
            case "enter":
                ( (TextView) find( w[1] ) ).onEditorAction( EditorInfo.IME_ACTION_SEARCH );
                break;
            case "back":
                top().onBackPressed();
                break;
            case "key":
                key( w[1] );
                break;
            case "wait":
                settle( Long.parseLong( w[1] ) );
                break;
            case "dump":
                dump();
                break;
            case "shot":
                shot( w[1] );
                break;
            default:
                throw new IllegalArgumentException( "unknown step: " + line );
        }
    }

    /** A hardware key pressed and let go (volume_up, volume_down, menu...), sent to the top window. */
    private void key( String name )
    {
        int code = KeyEvent.keyCodeFromString( "KEYCODE_" + name.toUpperCase() );
        if ( code == KeyEvent.KEYCODE_UNKNOWN )
        {
            throw new IllegalArgumentException( "unknown key: " + name );
        }
        top().dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, code ) );
        top().dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, code ) );
    }

    private void fix()
    {
        lastFix = System.currentTimeMillis();
        gps( position[0], position[1] );
    }

    /**
     * A finger on the screen: down at the middle of the view, moved by (dx, dy) in 10 steps, up
     * after holdMs; the touches go to the view's window at their screen place, as the system sends them.
     */
    private static void finger( View v, float dx, float dy, long holdMs )
    {
        int[] at = new int[2];
        v.getLocationInWindow( at );
        finger( v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, dx, dy, holdMs );
    }

    /** A finger on the window at (x, y), as {@link #finger(View, float, float, long)}. */
    private static void finger( View window, float x, float y, float dx, float dy, long holdMs )
    {
        long down = SystemClock.uptimeMillis();
        touch( window, down, MotionEvent.ACTION_DOWN, x, y );
        int moves = dx == 0 && dy == 0 ? 0 : 10;
        for ( int i = 1; i <= moves; i++ )
        {
            shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 10 ) );
            touch( window, down, MotionEvent.ACTION_MOVE, x + dx * i / moves, y + dy * i / moves );
        }
        shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( Math.max( 10, holdMs ) ) );
        touch( window, down, MotionEvent.ACTION_UP, x + dx, y + dy );
    }

    private static void touch( View window, long down, int action, float x, float y )
    {
        MotionEvent e = MotionEvent.obtain( down, SystemClock.uptimeMillis(), action, x, y, 0 );
        window.dispatchTouchEvent( e );
        e.recycle();
    }

    /** A quick swipe over the view: "up" moves the finger up (the content scrolls on), and so on. */
    private static void swipe( View v, String direction )
    {
        float w = v.getWidth() * 0.6f;
        float h = v.getHeight() * 0.6f;
        switch ( direction )
        {
            case "up":
                finger( v, 0, -h, 0 );
                break;
            case "down":
                finger( v, 0, h, 0 );
                break;
            case "left":
                finger( v, -w, 0, 0 );
                break;
            case "right":
                finger( v, w, 0, 0 );
                break;
            default:
                throw new IllegalArgumentException( "swipe up|down|left|right, not " + direction );
        }
    }

    /** A flick of the finger on a list, until it shows its last row (as a user pages on). */
    private static void fling( AbsListView list )
    {
        for ( int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++ )
        {
            list.fling( ViewConfiguration.get( list.getContext() ).getScaledMaximumFlingVelocity() );
            shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 500 ) );
        }
    }

    private static void gps( double lat, double lon )
    {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService( Context.LOCATION_SERVICE );
        shadowOf( lm ).setProviderEnabled( LocationManager.GPS_PROVIDER, true );
        Location l = new Location( LocationManager.GPS_PROVIDER );
        l.setLatitude( lat );
        l.setLongitude( lon );
        l.setAccuracy( 5 );
        l.setTime( System.currentTimeMillis() );
        l.setElapsedRealtimeNanos( SystemClock.elapsedRealtimeNanos() );
        shadowOf( lm ).simulateLocation( l );
    }

    /** Lets the main looper and the app's own threads (network, work thread) run for about ms. */
    private void settle( long ms ) throws InterruptedException
    {
        long end = System.currentTimeMillis() + ms;
        do
        {
            shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 20 ) );
            follow();
            surfaces();
            frame();
            if ( position != null && System.currentTimeMillis() - lastFix >= 1000 )
            {
                fix();
            }
            Thread.sleep( 20 );
        }
        while ( System.currentTimeMillis() < end );
        shadowOf( Looper.getMainLooper() ).idle();
        follow();
    }

    /**
     * Starts the activities the app asked for and drops the ones it finished, handing a result to
     * the activity that asked for it, as the system would; the user grants the permissions asked.
     */
    private void follow()
    {
        Application app = RuntimeEnvironment.getApplication();
        grant();
        Intent next;
        while ( ( next = shadowOf( app ).getNextStartedActivity() ) != null )
        {
            launch( next );
        }
        while ( !stack.isEmpty() && stack.peek().get().isFinishing() )
        {
            ActivityController<? extends Activity> done = stack.pop();
            Intent asked = done.getIntent();
            done.pause().stop().destroy();
            if ( !stack.isEmpty() )
            {
                Activity caller = stack.peek().get();
                try
                {
                    shadowOf( caller ).receiveResult( asked, shadowOf( done.get() ).getResultCode(),
                                                      shadowOf( done.get() ).getResultIntent() );
                }
                catch ( RuntimeException notForResult )
                {
                    // started without asking for a result
                }
                stack.peek().restart().resume();
            }
        }
    }

    /** The user's part in the system's permission dialog: every permission asked for is granted. */
    private void grant()
    {
        if ( stack.isEmpty() )
        {
            return;
        }
        Activity a = top();
        ShadowActivity.PermissionsRequest request = shadowOf( a ).getLastRequestedPermission();
        if ( request != null && answered.add( request ) )
        {
            shadowOf( RuntimeEnvironment.getApplication() ).grantPermissions( request.requestedPermissions );
            int[] results = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
            System.out.println( "(granted " + String.join( ", ", request.requestedPermissions ) + ")" );
            a.onRequestPermissionsResult( request.requestCode, request.requestedPermissions, results );
        }
    }

    /**
     * The system's permission dialog asked for through its intent (as a fragment asks): the user
     * grants, and the answer goes back to the activity that asked. False when all are held already
     * (then grant() has answered).
     */
    private boolean permissionsAsked( Intent intent )
    {
        String[] names = intent.getStringArrayExtra( PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES );
        Application app = RuntimeEnvironment.getApplication();
        boolean held = true;
        for ( String name : names )
        {
            held &= app.checkSelfPermission( name ) == PackageManager.PERMISSION_GRANTED;
        }
        if ( held || stack.isEmpty() )
        {
            return false;
        }
        shadowOf( app ).grantPermissions( names );
        System.out.println( "(granted " + String.join( ", ", names ) + ")" );
        Intent answer = new Intent().putExtra( PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names )
            .putExtra( PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length] );
        shadowOf( top() ).receiveResult( intent, Activity.RESULT_OK, answer );
        return true;
    }

    /** The screen's part for a SurfaceView (the map): its surface comes up once, at the laid-out size. */
    private void surfaces()
    {
        if ( stack.isEmpty() )
        {
            return;
        }
        List<View> all = new ArrayList<>();
        collect( top().getWindow().getDecorView(), all );
        for ( View v : all )
        {
            if ( v instanceof SurfaceView && surfaced.add( v ) )
            {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf( (SurfaceView) v ).getFakeSurfaceHolder();
                for ( SurfaceHolder.Callback callback : new ArrayList<>( holder.getCallbacks() ) )
                {
                    callback.surfaceCreated( holder );
                }
                holder.emitSurfaceChanged( 0, v.getWidth(), v.getHeight() );
            }
        }
    }

    private Bitmap screen;

    /**
     * The screen's part: a frame of the top window is drawn, so what moves as it is drawn (a
     * drawer sliding in, a list scrolling) moves on.
     */
    private void frame()
    {
        if ( stack.isEmpty() )
        {
            return;
        }
        View root = top().getWindow().getDecorView();
        if ( root.getWidth() == 0 || root.getHeight() == 0 )
        {
            return;
        }
        if ( screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight() )
        {
            screen = Bitmap.createBitmap( root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888 );
        }
        root.draw( new Canvas( screen ) );
    }

    @SuppressWarnings( "unchecked" )
    private void launch( Intent intent )
    {
        if ( PackageManager.ACTION_REQUEST_PERMISSIONS.equals( intent.getAction() ) && permissionsAsked( intent ) )
        {
            return;
        }
        Class<? extends Activity> type;
        try
        {
            type = (Class<? extends Activity>) Class.forName( intent.getComponent().getClassName() );
        }
        catch ( ClassNotFoundException | NullPointerException e )
        {
            System.out.println( "(intent left to the system: " + intent + ")" );
            return;
        }
        if ( !stack.isEmpty() )
        {
            stack.peek().pause().stop();
        }
        System.out.println( "(start " + type.getName() + ")" );
        stack.push( Robolectric.buildActivity( type, intent ).setup() );
    }

    private Activity top()
    {
        if ( stack.isEmpty() )
        {
            throw new IllegalStateException( "no activity is shown" );
        }
        return stack.peek().get();
    }

    /** The views on screen: the top activity's window and a dialog or popup (e.g. suggestions) shown over it. */
    private List<View> roots()
    {
        List<View> roots = new ArrayList<>();
        roots.add( top().getWindow().getDecorView() );
        Dialog d = ShadowDialog.getLatestDialog();
        if ( d != null && d.isShowing() )
        {
            roots.add( d.getWindow().getDecorView() );
        }
        PopupWindow p = shadowOf( RuntimeEnvironment.getApplication() ).getLatestPopupWindow();
        if ( p != null && p.isShowing() )
        {
            roots.add( p.getContentView().getRootView() );
        }
        return roots;
    }

    /** A view by id name, or by its text when quoted. */
    private View find( String what )
    {
        boolean byText = what.startsWith( "\"" );
        String key = byText ? what.replaceAll( "^\"|\"$", "" ) : what;
        List<View> all = new ArrayList<>();
        for ( View root : roots() )
        {
            collect( root, all );
        }
        // a finger reaches what is on the screen: a match scrolled or paged off it (a pager's next
        // page) is taken only when no match is on it
        View found = null;
        View offScreen = null;
        for ( View v : all )
        {
            if ( byText ? v instanceof TextView && key.contentEquals( ( (TextView) v ).getText() ) : key.equals( idName( v ) ) )
            {
                if ( v.getGlobalVisibleRect( new android.graphics.Rect() ) )
                {
                    found = v;
                }
                else
                {
                    offScreen = v;
                }
            }
        }
        if ( found == null )
        {
            found = offScreen;
        }
        if ( found == null )
        {
            throw new IllegalArgumentException( "no view " + what + " on screen" );
        }
        return found;
    }

    private static void collect( View v, List<View> out )
    {
        if ( v.getVisibility() != View.VISIBLE )
        {
            return;
        }
        out.add( v );
        if ( v instanceof ViewGroup )
        {
            ViewGroup g = (ViewGroup) v;
            for ( int i = 0; i < g.getChildCount(); i++ )
            {
                collect( g.getChildAt( i ), out );
            }
        }
    }

    private static String idName( View v )
    {
        if ( v.getId() == View.NO_ID )
        {
            return "";
        }
        try
        {
            return v.getResources().getResourceEntryName( v.getId() );
        }
        catch ( RuntimeException e )
        {
            return "#" + Integer.toHexString( v.getId() );
        }
    }

    private void dump()
    {
        System.out.println( "activity " + top().getClass().getName() );
        for ( View root : roots() )
        {
            List<View> all = new ArrayList<>();
            collect( root, all );
            for ( View v : all )
            {
                String text = v instanceof TextView ? " \"" + ( (TextView) v ).getText() + "\"" : "";
                String id = idName( v );
                // the app's and the kits' own views (the map among them) show even without id or text
                boolean own = !v.getClass().getName().startsWith( "android." ) && !v.getClass().getName().startsWith( "com.android." );
                if ( !id.isEmpty() || !text.isEmpty() || own )
                {
                    System.out.println( "  " + v.getClass().getSimpleName() + " " + id + text );
                }
            }
        }
    }

    private void shot( String file ) throws Exception
    {
        View root = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap( Math.max( 1, root.getWidth() ), Math.max( 1, root.getHeight() ), Bitmap.Config.ARGB_8888 );
        root.draw( new Canvas( b ) );
        try ( FileOutputStream out = new FileOutputStream( file ) )
        {
            b.compress( Bitmap.CompressFormat.PNG, 100, out );
        }
        System.out.println( "(saved " + file + ")" );
    }
}
