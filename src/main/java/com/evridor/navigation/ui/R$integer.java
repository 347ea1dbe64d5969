/*
 * Declares integer id constants with the high half 0x7f0c. The entries in use are 0x0000, 0x0001
 * and 0x0003, and 0x0002 is unused.
 */
package com.evridor.navigation.ui;

public final class R$integer {
	/////////////////////////////////////////////////////////
	///////// integer
	/////////////////////////////////////////////////////////
	public static final int com_evridor_navui_config_sar_scaling_limit_percentage = 0x7f0c0000;
	public static final int com_evridor_navui_routeselectiontable_height = 0x7f0c0003;
	public static final int com_evridor_navui_arrivalheader_destination_address_text_maxline = 0x7f0c0001;
}
