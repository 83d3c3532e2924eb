package net.drarimex.comedec.txt.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilsConstantes {

	public static final String XSD_CHECKSIG = UtilsProperties.getProperty("XSD_CHECKSIG");

	static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd.HHmmss");
	static String timeStamp = UtilsConstantes.sdf.format(new Date());

	public static final String XML_LOG_FILE = "MFG." + UtilsConstantes.timeStamp + ".xml";
}
