/*
 * Declares a contract for a navigation data provider. It has setters that push speed limits,
 * traffic regions, an event, a maneuver table, a route point, tracking info, a listener and many
 * display flags. It also has index-keyed getters, bulk item edits keyed by a start index,
 * no-argument state getters and lifecycle calls. Only signatures are given, so valid index ranges,
 * the effect of each flag and any required call order are left to the implementing class.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.TollPoint;

import java.util.Hashtable;
import java.util.Vector;

import ltk.sdk.NavigationListener;
import ltk.sdk.TrackingInfo;

public interface NavigationDataSource2 {
    /**
     * Both take an untyped Vector; the signature does not enforce an element type, so
     * implementations and callers must agree on one.
     */
    public void setSpeedLimits(Vector v);
    public void setTrafficRegions(Vector v);

    /**
     * Each toggle takes one boolean and returns nothing, so the caller gets no feedback on whether
     * the value changed.
     */
    public void setMuted(boolean b);
    public void setDetailed(boolean b);
    public void setShowTraffic(boolean b);
    public void setShowSpeedLimits(boolean b);

    public void setEvent(EventContainer _event);

    public void setManeuverTable(Hashtable _maneuverTable);

    /**
     * Takes two indexes, a third index and a distance-mode switch, and returns a boolean; the
     * signature does not say whether the bounds are inclusive.
     */
    public boolean matches(int indexA, int indexB, int index, boolean distanceMode);

    public void setShowLandmarks(boolean b);
    public void setShowJunctions(boolean b);
    public void setShowLanes(boolean b);
    public void setShowTolls(boolean b);
    public void setShowCameras(boolean b);
    public void setShowAudio(boolean b);
    public void setShowRoute(boolean b);
    public void setShowCity(boolean b);
    public void setShowHighway(boolean b);
    public void setShowSigns(boolean b);

    /**
     * The route point is typed as TollPoint and pairs with getRoutePoint, which returns the same
     * type.
     */
    public void setRoutePoint(TollPoint _routePoint);
    public void setTrackingInfo(TrackingInfo _trackingInfo);
    public void setListener(NavigationListener listener);
    /**
     * setIndex and selectIndex both take a single index and return nothing.
     */
    public void setIndex(int _index);

    /**
     * Per-item queries: each takes an index and returns one typed value, and the implementation
     * decides how an index outside its data is handled.
     */
    public double getSpeedAt(int _index);
    public double getDistanceAt(int _index);
    public boolean hasName(String _name);
    public String getNameAt(int _index);
    public String getCodeAt(int _index);
    public boolean isAvailable(int _index);

    public String getLabelA(int _index);
    public String getLabelB(int _index);
    public String getLabelC(int _index);
    public String getLabelD(int _index);

    /**
     * setItems takes one index and a Vector, while addItems, insertItems, replaceItems and
     * mergeItems each take a start index and a Vector; the four bulk edits share that shape and
     * differ here only by name.
     */
    public void setItems(int _index, Vector _data);
    public String getTextA(int _index);
    public String getTextB(int _index);
    public String getTextC(int _index);
    public String getTextD(int _index);
    public String getTextE(int _index);
    public boolean isFlagA(int _index);
    public boolean isFlagB(int _index);
    public boolean isFlagC(int _index);
    public boolean isFlagD(int _index);
    public boolean isFlagE(int _index);
    public String getTextF(int _index);
    public String getNameA(int _index);
    public String getNameB(int _index);
    public String getNameC(int _index);
    public int getCountA(int _index);
    public String getNameD(int _index);
    public String getNameE(int _index);
    public int getCountB(int _index);
    public String getNameF(int _index);
    public boolean isActive(int _index);
    public boolean isVisible(int _index);
    public boolean isEnabledAt(int _index);
    public int getIndexA(int _index);
    public int getIndexB(int _index);
    public double getValueA(int _index);
    public double getValueB(int _index);
    public void selectIndex(int _index);
    public double getValueC(int _index);
    public double getValueD(int _index);
    public String getStringA(int _index);
    public int getIntA(int _index);
    public double getValueE(int _index);
    public boolean isFlagF(int _index);
    public boolean isFlagG(int _index);
    public String getStringB(int _index);
    public String getStringC(int _index);
    public String getStringD(int _index);
    public void addItems(int _startIndex, Vector _data);
    public void insertItems(int _startIndex, Vector _data);
    
    /**
     * The only count accessor that takes no index argument.
     */
    public int getCount();

    public void replaceItems(int _startIndex, Vector _data);
    public void mergeItems(int _startIndex, Vector _data);
    
    /**
     * From here on, the getters take no arguments and report on the source as a whole rather than
     * on one item.
     */
    public boolean isReady();
    public double getDoubleA();
    public long getLongA();
    public long getLongB();
    public int getIntB();
    public double getDoubleB();
    public int getIntC();
    public boolean isFlagH();
    public double getDoubleC();
    public int getIntD();
    public double getDoubleD();
    public long getLongC();
    public boolean isFlagI();
    public boolean isFlagJ();
    public int getIntE();
    public double getDoubleE();
    public boolean isFlagK();
    public double getDoubleF();
    public boolean isFlagL();
    public TollPoint getRoutePoint();
    public boolean isFlagM();
    public boolean isFlagN();
    /**
     * reset, clear, refresh, update and close all take no arguments and return nothing; the
     * interface imposes no order among them, and isOpen is the only query about open state.
     */
    public void reset();
    public void clear();
    public void refresh();
    public void update();
    public void close();
    public boolean isOpen();
    public int getIntF();
    public double getDoubleG();
    public long getLongD();
    /**
     * Both return the same EventContainer type that setEvent accepts.
     */
    public EventContainer getEventA();
    public EventContainer getEventB();
    public int getIntG();
    public String getStringE();
    public double getDoubleH();
    /**
     * Returns the NavigationListener type that setListener accepts.
     */
    public NavigationListener getListener();
    public void stop();
    public boolean isFlagO();
    public boolean isFlagP();
    /**
     * Counterpart of setManeuverTable, returning a raw Hashtable.
     */
    public Hashtable getManeuverTable();
    public boolean isFlagQ();
    public boolean isFlagR();
    public boolean isFlagS();
    public boolean isFlagT();
    public boolean isFlagU();
    public boolean isFlagV();
    public String getStringF();
    public boolean isFlagW();
    public String getStringG();
    public boolean isFlagX();
    public boolean isFlagY();
    public String getStringH();
    public boolean isFlagZ();
    /**
     * Both take a pair of indexes and return a boolean; the signatures do not fix whether the
     * bounds are inclusive or must be ordered.
     */
    public boolean isInRange(int _indexA, int _indexB);
    public boolean overlaps(int _indexA, int _indexB);
}
