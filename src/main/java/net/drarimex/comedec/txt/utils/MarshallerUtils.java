package net.drarimex.comedec.txt.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import net.drarimex.comedec.wls.SignatureReportType;

import org.xml.sax.SAXException;

public class MarshallerUtils {

	/**
	 * permet de convertir un byte en entree en ByteArrayInputStream
	 */
	public static ByteArrayInputStream convertByteToInputStream(byte[] byteLu) throws Exception {
		/* 1) Byte to ByteArrayOutputStream to ByteArrayInputStream transformation */
		ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
		bOutputStream.write(byteLu);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bOutputStream.toByteArray());
		bOutputStream.close();

		return byteArrayInputStream;
	}

	public static SignatureReportType unmarshall(byte[] byteLu) throws Exception {

		JAXBContext jaxbContext = JAXBContext.newInstance(SignatureReportType.class);
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

		SignatureReportType signatureReport = (SignatureReportType) unmarshaller
				.unmarshal(convertByteToInputStream(byteLu));
		return signatureReport;
	}

	public static SignatureReportType unmarshall(ByteArrayInputStream byteArrayInputStream) throws Exception {

		JAXBContext jaxbContext = JAXBContext.newInstance(SignatureReportType.class);
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

		SignatureReportType signatureReport = (SignatureReportType) unmarshaller.unmarshal(byteArrayInputStream);
		return signatureReport;
	}

	public static SignatureReportType unmarshall(File file) throws JAXBException, IOException {
		JAXBContext jc = JAXBContext.newInstance(SignatureReportType.class);
		Unmarshaller unmarshaller = jc.createUnmarshaller();

		try (FileInputStream in = new FileInputStream(file)) {
			JAXBElement<SignatureReportType> element = unmarshaller.unmarshal(new StreamSource(in),
					SignatureReportType.class);
			SignatureReportType signatureReport = element.getValue();
			return signatureReport;
		}
	}

	public static boolean validate(String nomFichier) throws JAXBException, SAXException, IOException {
		boolean validateOK = false;

		JAXBContext jc = JAXBContext.newInstance(SignatureReportType.class);
		Unmarshaller unmarshaller = jc.createUnmarshaller();

		// Activate validation
		// Create a SchemaFactory that learns about schemas by examining their
		// contents
		SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

		// Associate the schema factory with a source of schema document
		// information
		Schema schema = sf.newSchema(MarshallerUtils.class.getClassLoader().getResource(UtilsConstantes.XSD_CHECKSIG));
		unmarshaller.setSchema(schema);

		SignatureReportType signatureReport;
		try (FileInputStream in = new FileInputStream(new File(nomFichier))) {
			JAXBElement<SignatureReportType> element = unmarshaller.unmarshal(new StreamSource(in),
					SignatureReportType.class);
			signatureReport = element.getValue();
		}

		if (signatureReport != null) {
			validateOK = true;
		}
		return validateOK;
	}
}
