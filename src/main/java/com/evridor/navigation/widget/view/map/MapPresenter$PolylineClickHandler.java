package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.internal.MapSettings$ZoomingToAllType;
import com.evridor.navigation.widget.map.NavGraphic$PolylineClickListener;
import com.evridor.navigation.widget.map.NavPolyline;
import com.evridor.navigation.widget.presenters.EventID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MapPresenter$PolylineClickHandler implements NavGraphic$PolylineClickListener {
	final MapPresenter presenter;

	MapPresenter$PolylineClickHandler(MapPresenter map) {
		presenter = map;
	}

	// Picks the clicked polyline that follows the currently selected one, wrapping around to the first.
	private List selectNextPolyline(Map map, List list, List list1, Class polylineClass) {
		List selectedPolylines = new ArrayList();
		List clickedPolylines = new ArrayList();
		List result = new ArrayList();
		int i,j;
		if(!(map == null || list1 == null))
		{
			for(Map.Entry entry : (Set<Map.Entry>) map.entrySet())
			{
				((NavPolyline)entry.getValue()).setSelected(false);
			}

			for(NavPolyline navpolyline : (List<NavPolyline>) list1)
			{
				if(polylineClass.isInstance(navpolyline))
					selectedPolylines.add(navpolyline);
			}

			for(NavPolyline navpolyline : (List<NavPolyline>) list)
			{
				if(polylineClass.isInstance(navpolyline))
					clickedPolylines.add(navpolyline);
			}

			// Chooses only when at most one polyline is selected and at least one was clicked.
			if(selectedPolylines.size() <= 1 && clickedPolylines.size() != 0)
			{
				if(clickedPolylines.size() == 1)
				{
					result.add(clickedPolylines.get(0));
				} else
				{
					// Stops at the selected polyline's index in the clicked list, or at the list
					// size if it is absent. Example: clicked [A,B,C] with B selected gives C. C
					// selected wraps to A. No match also gives A.
					for(i = 0; i < clickedPolylines.size() && ((NavPolyline)clickedPolylines.get(i)).GetId() != ((NavPolyline)selectedPolylines.get(0)).GetId(); i++);
					j = i + 1;
					if(j >= clickedPolylines.size())
					{
						result.add(clickedPolylines.get(0));
					} else
					{
						result.add(clickedPolylines.get(j));
					}
				}
			}
		}
		return result;
	}

	@Override
	public void OnPolylinesClick(List list) {
		int i = -1;

		// selectedPolylines always holds exactly one entry, the current selection, which may be
		// null.
		List selectedPolylines = new ArrayList();
		List clickedPolylines = new ArrayList();
		selectedPolylines.add(presenter.selectedPolyline);
		if(presenter.routePolylines != null && !presenter.routePolylines.isEmpty()) {
			for(NavPolyline navpolyline1 : (Collection<NavPolyline>) presenter.routePolylines.values()) {
				for(NavPolyline navpolyline : (List<NavPolyline>) list) {
					// Only clicked polylines whose ID matches a route polyline are kept; other
					// graphics are ignored.
					if(navpolyline1.GetId() == navpolyline.GetId())
						clickedPolylines.add(navpolyline);
				}
				// Every route drops to z-order 17 so the new selection, raised to 20, draws on
				// top.
				navpolyline1.setZOrder(17);
			}

			List list1 = selectNextPolyline(presenter.routePolylines, clickedPolylines, selectedPolylines, NavPolyline.class);
			if(list1 != null && list1.size() > 0) {
				presenter.selectedPolyline = (NavPolyline)list1.get(0);
				presenter.selectedPolyline.setSelected(true);
				presenter.selectedPolyline.setZOrder(20);
			}

			// An index of -1 means the selection is not among the route polylines. No event is
			// sent and the bubble is untouched.
			i = presenter.indexOfGraphic(presenter.routePolylines, presenter.selectedPolyline);
			if(i != -1) {
				presenter.sendEvent(EventID.NEW_ROUTE_SELECTED, new Object[] {
					Integer.valueOf(i)
				});
				if(presenter.mapSettings != null && presenter.mapSettings.getZoomingToAllType() == MapSettings$ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES)
					presenter.routeBubble.show();
				presenter.routeBubble.onBubbleSelected(i);
			}
		}
	}
}
