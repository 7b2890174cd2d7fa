/*
 * Checks that EdiRefs.getXmlRefs writes a reference row for each XML element or attribute that the
 * list matches, and checks the Xml reader underneath it. setUp builds a fresh store in the
 * temporary folder with rebuild set, and tearDown closes it so those files are deleted. The rows
 * helper writes the XML to a new file, runs getXmlRefs into a FileVect, and returns the rows in
 * order.
 */
package melrofen.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EdiRefsXmlTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	EdiRefs refs;

	@Before
	public void setUp()
	{
		String dir = tmp.getRoot().getPath() + File.separator;
		refs = new EdiRefs(dir + "edi_ref.lst", dir + "work", true, new Mt());
	}

	@After
	public void tearDown()
	{
		refs.close();
	}

	String write(String xml) throws Exception
	{
		File f = tmp.newFile();
		try (FileOutputStream out = new FileOutputStream(f))
		{
			out.write(xml.getBytes());
		}
		return f.getPath();
	}

	List<String> rows(String xml) throws Exception
	{
		FileVect fp = new FileVect();
		fp.open(tmp.getRoot().getPath() + File.separator + "rows", 1);
		refs.getXmlRefs(write(xml), fp);
		Vector<String> out = new Vector<String>();
		for (int i = 0; i < fp.size(0); i++)
			out.add(new String(fp.read(i, 0)));
		fp.clear();
		return out;
	}

	@Test
	public void referencesOfMatchedDocuments() throws Exception
	{
		// The type attribute of the root fills the type column of each row.
		assertEquals(Arrays.asList("DLV10001^ShipConfirm^^DeliveryID^DLV10001^0",
				"WB778899^ShipConfirm^^WaybillNumber^WB778899^0"),
				rows("<Document type=\"ShipConfirm\"><Header><DeliveryID>DLV10001</DeliveryID>"
						+ "<WaybillNumber>WB778899</WaybillNumber></Header></Document>"));
		// A namespaced root with no type attribute still matches, leaving the type column empty.
		assertEquals(Arrays.asList("PO55555^^^PurchaseOrderId^PO55555^0"),
				rows("<PurchaseRequisition xmlns=\"urn:x\"><PurchaseOrderId>PO55555</PurchaseOrderId>"
						+ "</PurchaseRequisition>"));
		// A matched attribute is named element!attribute in the qualifier column.
		assertEquals(Arrays.asList("ORD77777^OrderAcknowledgment^^OrderRequestHeader!orderID^ORD77777^0"),
				rows("<Document type=\"OrderAcknowledgment\"><OrderRequestHeader orderID=\"ORD77777\"/></Document>"));
	}

	@Test
	public void noRowForShortRepeatedOrUnmatched() throws Exception
	{
		// D12 gives no row, and PickSlipNumber repeats the value SO9999 already taken from
		// SONumber, so only one row comes out.
		assertEquals(Arrays.asList("SO9999^ShipConfirm^^SONumber^SO9999^0"),
				rows("<Document type=\"ShipConfirm\"><DeliveryID>D12</DeliveryID><SONumber>SO9999</SONumber>"
						+ "<PickSlipNumber>SO9999</PickSlipNumber></Document>"));
		// The same DeliveryID gives nothing under a document type the list has no rule for.
		assertEquals(0, rows("<Document type=\"Other\"><DeliveryID>DLV10001</DeliveryID></Document>").size());
	}

	@Test
	public void itemsInDocumentOrder() throws Exception
	{
		Xml xml = new Xml();
		// The expected list shows items numbered 1 for elements, 4 for attributes and 6 for text,
		// each named by its full path. The whitespace between B and C yields no item, and " t " is
		// trimmed to t.
		ListVect list = xml.getElemRefsArray(write("<A x=\"1\">head<B> t </B>\n <C xmlns=\"urn:c\" y=\"2\"/></A>"),
				null, 0);
		XmlMsgB ux = new XmlMsgB();
		String[] want = { "1 A ", "4 A!x 1", "6 A head", "1 A!B ", "6 A!B t", "1 A!C ", "4 A!C!xmlns urn:c",
				"4 A!C!y 2" };
		String[] got = new String[list.size(0)];
		for (int i = 0; i < got.length; i++)
		{
			int type = xml.readElem(list, ux);
			// Passing the full path length with start 0 makes getBase return the whole path, such
			// as A!C!y.
			int len = ux.last[0].length;
			got[i] = type + " " + new String(xml.getBase(ux, len, 0)) + " " + new String(ux.getVal());
		}
		assertArrayEquals(want, got);
		// Two names from the second onward, taken from the last path A!C!y, give C!y.
		assertEquals("C!y", new String(xml.getBase(ux, 2, 1)));
		// After the eight items, readElem returns -1, while ux keeps its count of 8.
		assertEquals(-1, xml.readElem(list, ux));
		assertEquals(8, ux.getCnt());
		// A missing file yields an empty list rather than an exception.
		assertEquals(0, xml.getElemRefsArray("missing.xml", tmp.getRoot().getPath(), 0).size(0));
	}
}
