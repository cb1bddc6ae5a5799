// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.util;

import com.semture.ecube.elements.Builder;
import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.Information;
import com.semture.ecube.elements.instances.BooleanProperty;
import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.ECMAScriptProperty;
import com.semture.ecube.elements.instances.GraphicProperty;
import com.semture.ecube.elements.instances.IntProperty;
import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.Presentation;
import com.semture.ecube.elements.instances.PresentationObject;
import com.semture.ecube.elements.instances.Property;
import com.semture.ecube.elements.instances.StringProperty;
import com.semture.ecube.elements.instances.View;
import com.semture.ecube.elements.types.DynamicRange;
import com.semture.ecube.elements.types.E3Range;
import com.semture.ecube.elements.types.E3Type;
import com.semture.ecube.elements.types.Inheritance;
import com.semture.ecube.elements.types.ModelType;
import com.semture.ecube.elements.types.ObjectType;
import com.semture.ecube.elements.types.Package;
import com.semture.ecube.elements.types.PresentationObjectType;
import com.semture.ecube.elements.types.PresentationPropertyType;
import com.semture.ecube.elements.types.PresentationType;
import com.semture.ecube.elements.types.PresentationTypeInheritance;
import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.elements.types.Range;
import com.semture.ecube.elements.types.StructureType;
import com.semture.ecube.elements.types.Trigger;
import com.semture.ecube.elements.types.ViewType;
import com.semture.ecube.graphic.Figure;
import com.semture.ecube.graphic.Graphic;
import com.semture.ecube.graphic.figure.Connector;
import com.semture.ecube.graphic.figure.ConnectorLine;
import com.semture.ecube.graphic.figure.LineSplitter;
import com.semture.ecube.repository.Repository;
import com.semture.ecube.repository.cm.Key;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Das .etz-Format des Stand-ins: UTF-8-Text, ein Element je Zeile,
 * "&lt;id&gt; &lt;Art&gt; feld=wert ...", Verweise über die ids der Datei (siehe README).
 */
public final class Etz {
	private static final String[] ICONS = {"icon16", "icon22", "icon48", "icon64"};

	private Etz() {
	}

	// ================================
	// | LESEN
	// ================================

	/**
	 * liest eine .etz-Datei in das Repository; ids enthält die ids schon gelesener Dateien und nimmt die neuen auf
	 */
	public static void read(Repository repository, InputStream in, Map<String, java.lang.Object> ids) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		Map<Connector, String> connections = new LinkedHashMap<Connector, String>();
		String line;
		int number = 0;
		while ((line = reader.readLine()) != null) {
			number++;
			if (line.trim().isEmpty() || line.trim().startsWith("#")) {
				continue;
			}
			try {
				readLine(repository, parse(line), ids, connections);
			}
			catch (RuntimeException e) {
				throw new IOException("Zeile " + number + ": " + e.getMessage(), e);
			}
		}
		for (Map.Entry<Connector, String> connection : connections.entrySet()) {
			connection.getKey().connect((ConnectorLine) ref(ids, connection.getValue()), repository.getSession());
		}
	}

	/**
	 * zerlegt eine Zeile in id, Art (unter "") und Felder
	 */
	static Map<String, String> parse(String line) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		String[] head = line.trim().split("\\s+", 3);
		if (head.length < 2) {
			throw new IllegalArgumentException("id und Art erwartet");
		}
		fields.put("#", head[0]);
		fields.put("", head[1]);
		String rest = head.length > 2 ? head[2] : "";
		int i = 0;
		while (i < rest.length()) {
			if (Character.isWhitespace(rest.charAt(i))) {
				i++;
				continue;
			}
			int eq = rest.indexOf('=', i);
			if (eq < 0) {
				throw new IllegalArgumentException("feld=wert erwartet: " + rest.substring(i));
			}
			String name = rest.substring(i, eq);
			StringBuilder value = new StringBuilder();
			i = eq + 1;
			if (i < rest.length() && rest.charAt(i) == '"') {
				for (i++; i < rest.length() && rest.charAt(i) != '"'; i++) {
					char c = rest.charAt(i);
					if (c == '\\' && i + 1 < rest.length()) {
						c = rest.charAt(++i);
						c = c == 'n' ? '\n' : c == 't' ? '\t' : c;
					}
					value.append(c);
				}
				if (i >= rest.length()) {
					throw new IllegalArgumentException("Anführungszeichen nicht geschlossen");
				}
				i++;
			}
			else {
				while (i < rest.length() && !Character.isWhitespace(rest.charAt(i))) {
					value.append(rest.charAt(i++));
				}
			}
			fields.put(name, value.toString());
		}
		return fields;
	}

	private static java.lang.Object ref(Map<String, java.lang.Object> ids, String id) {
		if (id == null) {
			return null;
		}
		java.lang.Object element = ids.get(id);
		if (element == null) {
			throw new IllegalArgumentException("unbekannte id: " + id);
		}
		return element;
	}

	private static void readLine(Repository repository, Map<String, String> f, Map<String, java.lang.Object> ids,
			Map<Connector, String> connections) {
		Builder b = repository.getBuilder();
		String kind = f.get("");
		String name = f.get("name");
		if (ids.containsKey(f.get("#"))) {
			throw new IllegalArgumentException("doppelte id: " + f.get("#"));
		}
		if (f.containsKey("key")) {
			String[] k = f.get("key").split(",");
			repository.setNextKey(new Key(Integer.parseInt(k[0].trim()), Long.parseLong(k[1].trim()),
					Integer.parseInt(k[2].trim()), Integer.parseInt(k[3].trim()), Long.parseLong(k[4].trim()),
					Integer.parseInt(k[5].trim())));
		}
		PropertyType pt = (PropertyType) ref(ids, f.get("propertyType"));
		Object object = (Object) ref(ids, f.get("object"));
		Graphic graphic = (Graphic) ref(ids, f.get("graphic"));
		java.lang.Object element;
		switch (kind) {
			case "Package": element = b.createPackage(name, (Package) ref(ids, f.get("parent"))); break;
			case "StructureType": element = b.createStructureType(name, Integer.parseInt(f.get("value"))); break;
			case "ModelType": element = b.createModelType(name, (Package) ref(ids, f.get("package"))); break;
			case "ObjectType":
				ObjectType ot = b.createObjectType(name, (ModelType) ref(ids, f.get("modelType")));
				ot.setAbstract(Boolean.parseBoolean(f.get("abstract")));
				element = ot;
				break;
			case "PropertyType":
				element = b.createPropertyType(name, (ObjectType) ref(ids, f.get("objectType")),
						(StructureType) ref(ids, f.get("structureType")), Long.parseLong(f.get("min")),
						Long.parseLong(f.get("max")));
				break;
			case "StringRange":
				element = b.createStringRange(pt, Integer.parseInt(f.get("min")), Integer.parseInt(f.get("max")));
				break;
			case "IntRange": element = b.createIntRange(pt, Long.parseLong(f.get("min")), Long.parseLong(f.get("max"))); break;
			case "DoubleRange":
				element = b.createDoubleRange(pt, Double.parseDouble(f.get("min")), Double.parseDouble(f.get("max")));
				break;
			case "BooleanRange": element = b.createBooleanRange(pt); break;
			case "BinaryRange": element = b.createBinaryRange(pt); break;
			case "LinkRange": element = b.createLinkRange(pt); break;
			case "GraphicRange": element = b.createGraphicRange(pt); break;
			case "ECMAScriptRange": element = b.createECMAScriptRange(pt); break;
			case "E3Range": element = b.createE3Range((E3Type) ref(ids, f.get("type")), pt); break;
			case "DynamicRange":
				DynamicRange dr = b.createDynamicRange(pt);
				dr.setECMAScript(f.get("script"));
				element = dr;
				break;
			case "Inheritance":
				element = b.createInheritance((ObjectType) ref(ids, f.get("super")), (ObjectType) ref(ids, f.get("sub")));
				break;
			case "PresentationTypeInheritance":
				element = b.createPresentationTypeInheritance((PresentationType) ref(ids, f.get("super")),
						(PresentationType) ref(ids, f.get("sub")));
				break;
			case "Trigger":
				Trigger trigger = b.createTrigger((E3Type) ref(ids, f.get("owner")), Integer.parseInt(f.get("triggerType")));
				trigger.setSourceCodeAsString(f.get("script"));
				element = trigger;
				break;
			case "ViewType":
				ViewType vt = b.createViewType(name, (E3Type) ref(ids, f.get("parent")));
				vt.setAbstract(Boolean.parseBoolean(f.get("abstract")));
				element = vt;
				break;
			case "PresentationType":
				PresentationType prt = b.createPresentationType(name, (ViewType) ref(ids, f.get("viewType")));
				prt.setAbstract(Boolean.parseBoolean(f.get("abstract")));
				element = prt;
				break;
			case "PresentationObjectType":
				PresentationObjectType pot = b.createPresentationObjectType(name,
						(PresentationType) ref(ids, f.get("presentationType")), (ObjectType) ref(ids, f.get("objectType")));
				pot.setLink(Boolean.parseBoolean(f.get("link")));
				if (graphic != null) {
					pot.storeGraphic(graphic);
				}
				element = pot;
				break;
			case "PresentationPropertyType":
				PresentationPropertyType ppt = b.createPresentationPropertyType(name,
						(PresentationObjectType) ref(ids, f.get("presentationObjectType")), pt);
				readIDs(f.get("connectors"), ppt.getConnectorIDs());
				readIDs(f.get("rectangles"), ppt.getPresentationRectangleIDs());
				element = ppt;
				break;
			case "Graphic": element = new Graphic(); break;
			case "PresentationRectangle":
			case "ConnectorLine":
			case "Connector":
			case "LineSplitter":
				Figure figure = Figure.create(kind, graphic, Long.parseLong(f.get("id")), name);
				for (String point : f.get("points").split(";")) {
					String[] xy = point.split(",");
					figure.addPoint(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
				}
				if (f.containsKey("to")) {
					connections.put((Connector) figure, f.get("to"));
				}
				if (figure instanceof LineSplitter) {
					((LineSplitter) figure).splitLine(Boolean.parseBoolean(f.get("split")));
				}
				element = figure;
				break;
			case "Information":
				Information information = b.createInformation((E3Object) ref(ids, f.get("owner")));
				information.setDescription(f.get("description"));
				information.setTooltip(f.get("tooltip"));
				byte[][] icons = new byte[ICONS.length][];
				for (int i = 0; i < ICONS.length; i++) {
					icons[i] = f.containsKey(ICONS[i]) ? Base64.getDecoder().decode(f.get(ICONS[i])) : null;
				}
				information.set16x16(icons[0]);
				information.set22x22(icons[1]);
				information.set48x48(icons[2]);
				information.set64x64(icons[3]);
				element = information;
				break;
			case "Model": element = b.createModel(name, (ModelType) ref(ids, f.get("modelType"))); break;
			case "Object":
				element = b.createObject((Model) ref(ids, f.get("model")), (ObjectType) ref(ids, f.get("objectType")));
				break;
			case "StringProperty": element = b.createStringProperty(object, pt, f.get("value")); break;
			case "IntProperty": element = b.createIntProperty(object, pt, Long.parseLong(f.get("value"))); break;
			case "BooleanProperty": element = b.createBooleanProperty(object, pt, Boolean.parseBoolean(f.get("value"))); break;
			case "ECMAScriptProperty": element = b.createECMAScriptProperty(object, pt, f.get("value")); break;
			case "E3Property": element = b.createE3Property(object, pt, (E3Object) ref(ids, f.get("value"))); break;
			case "GraphicProperty": element = b.createGraphicProperty(object, pt, (Graphic) ref(ids, f.get("value"))); break;
			case "View":
				element = b.createView(name, (Model) ref(ids, f.get("model")), (ViewType) ref(ids, f.get("viewType")));
				break;
			case "Presentation":
				Presentation presentation = b.createPresentation(name, (View) ref(ids, f.get("view")),
						(PresentationType) ref(ids, f.get("presentationType")));
				presentation.setStartPresentation(Boolean.parseBoolean(f.get("start")));
				element = presentation;
				break;
			case "PresentationObject":
				PresentationObject po = b.createPresentationObject((Presentation) ref(ids, f.get("presentation")),
						(PresentationObjectType) ref(ids, f.get("presentationObjectType")), (Object) ref(ids, f.get("object")));
				if (graphic != null) {
					po.storeGraphic(graphic);
				}
				element = po;
				break;
			default: throw new IllegalArgumentException("unbekannte Art: " + kind);
		}
		if (element instanceof E3Object) {
			for (Map.Entry<String, String> field : f.entrySet()) {
				if (field.getKey().equals("name")) {
					((E3Object) element).setName(field.getValue(), null);
				}
				else if (field.getKey().startsWith("name@")) {
					((E3Object) element).setName(field.getValue(),
							Locale.forLanguageTag(field.getKey().substring(5).replace('_', '-')));
				}
			}
		}
		ids.put(f.get("#"), element);
	}

	private static void readIDs(String list, List<Long> ids) {
		if (list != null && !list.isEmpty()) {
			for (String id : list.split(",")) {
				ids.add(Long.parseLong(id.trim()));
			}
		}
	}

	// ================================
	// | SCHREIBEN
	// ================================

	/**
	 * schreibt alle Elemente des Repositorys, Typen und Instanzen, mit ihren Schlüsseln
	 */
	public static void write(Repository repository, File file) throws IOException {
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new EtzWriter(out).write(repository);
		}
	}

	/**
	 * schreibt Zeile für Zeile; Grafiken vor dem ersten Element, das auf sie verweist
	 */
	private static final class EtzWriter {
		private final Writer out;
		private final Map<java.lang.Object, String> ids = new IdentityHashMap<java.lang.Object, String>();
		private StringBuilder line;

		EtzWriter(Writer out) {
			this.out = out;
		}

		private String id(java.lang.Object element) {
			String id = ids.get(element);
			if (id == null) {
				id = "e" + (ids.size() + 1);
				ids.put(element, id);
			}
			return id;
		}

		private EtzWriter start(java.lang.Object element, String kind) {
			line = new StringBuilder(id(element)).append(' ').append(kind);
			return this;
		}

		private EtzWriter field(String name, java.lang.Object value) {
			if (value != null) {
				line.append(' ').append(name).append('=').append(value);
			}
			return this;
		}

		private EtzWriter ref(String name, java.lang.Object element) {
			return field(name, element == null ? null : id(element));
		}

		private EtzWriter text(String name, String value) {
			if (value != null) {
				field(name, '"' + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")
						.replace("\t", "\\t") + '"');
			}
			return this;
		}

		private void end() throws IOException {
			out.write(line.append('\n').toString());
		}

		private String graphic(Graphic graphic) throws IOException {
			if (graphic != null && !ids.containsKey(graphic)) {
				start(graphic, "Graphic").end();
				for (Figure figure : graphic.getFigures()) {
					StringBuilder points = new StringBuilder();
					for (Figure.Point point : figure.getPoints()) {
						points.append(points.length() == 0 ? "" : ";").append(point.getX()).append(',').append(point.getY());
					}
					start(figure, figure.getClass().getSimpleName()).ref("graphic", graphic).field("id", figure.getID())
							.text("name", figure.getName()).field("points", points);
					if (figure instanceof Connector) {
						ref("to", ((Connector) figure).getConnectedLine());
					}
					if (figure instanceof LineSplitter && ((LineSplitter) figure).isSplit()) {
						field("split", true);
					}
					end();
				}
			}
			return graphic == null ? null : id(graphic);
		}

		void write(Repository repository) throws IOException {
			for (E3Object element : repository.getElements()) {
				String graphicID = null;
				if (element instanceof PresentationObjectType) {
					graphicID = graphic(((PresentationObjectType) element).getGraphic());
				}
				else if (element instanceof PresentationObject) {
					graphicID = graphic(((PresentationObject) element).getGraphic());
				}
				else if (element instanceof GraphicProperty) {
					graphic(((GraphicProperty) element).getValue());
				}
				start(element, element.getClass().getSimpleName()).field("key", element.getKey());
				for (Map.Entry<Locale, String> name : element.getNames().entrySet()) {
					text(name.getKey() == null ? "name" : "name@" + name.getKey(), name.getValue());
				}
				writeFields(element, graphicID);
				end();
				Information information = element.getInformation();
				if (information != null) {
					start(information, "Information").ref("owner", element).text("description", information.getDescription())
							.text("tooltip", information.getTooltip());
					byte[][] icons = {information.get16x16(), information.get22x22(), information.get48x48(),
							information.get64x64()};
					for (int i = 0; i < ICONS.length; i++) {
						field(ICONS[i], icons[i] == null ? null : Base64.getEncoder().encodeToString(icons[i]));
					}
					end();
				}
			}
			out.flush();
		}

		private void writeFields(E3Object e, String graphicID) {
			if (e instanceof Package) {
				ref("parent", ((Package) e).getParent());
			}
			else if (e instanceof StructureType) {
				field("value", ((StructureType) e).getStructureType());
			}
			else if (e instanceof ModelType) {
				ref("package", ((ModelType) e).getPackage());
			}
			else if (e instanceof ObjectType) {
				ref("modelType", ((ObjectType) e).getModelType()).field("abstract", ((ObjectType) e).isAbstract());
			}
			else if (e instanceof PropertyType) {
				PropertyType pt = (PropertyType) e;
				ref("objectType", pt.getObjectType()).ref("structureType", pt.getStructureType())
						.field("min", pt.getMinPropertyCount()).field("max", pt.getMaxPropertyCount());
			}
			else if (e instanceof Range) {
				ref("propertyType", ((Range) e).getPropertyType()).field("min", ((Range) e).getMin())
						.field("max", ((Range) e).getMax());
				if (e instanceof E3Range) {
					ref("type", ((E3Range) e).getE3Type());
				}
				if (e instanceof DynamicRange) {
					text("script", ((DynamicRange) e).getECMAScript());
				}
			}
			else if (e instanceof Inheritance) {
				ref("super", ((Inheritance) e).getSuperObjectType()).ref("sub", ((Inheritance) e).getSubObjectType());
			}
			else if (e instanceof PresentationTypeInheritance) {
				ref("super", ((PresentationTypeInheritance) e).getSuperPresentationType())
						.ref("sub", ((PresentationTypeInheritance) e).getSubPresentationType());
			}
			else if (e instanceof Trigger) {
				ref("owner", ((Trigger) e).getE3Type()).field("triggerType", ((Trigger) e).getTriggerType())
						.text("script", ((Trigger) e).getECMAScript());
			}
			else if (e instanceof ViewType) {
				ViewType vt = (ViewType) e;
				ref("parent", vt.getViewType() != null ? vt.getViewType() : vt.getModelType()).field("abstract", vt.isAbstract());
			}
			else if (e instanceof PresentationType) {
				ref("viewType", ((PresentationType) e).getViewType()).field("abstract", ((PresentationType) e).isAbstract());
			}
			else if (e instanceof PresentationObjectType) {
				PresentationObjectType pot = (PresentationObjectType) e;
				ref("presentationType", pot.getPresentationType()).ref("objectType", pot.getObjectType())
						.field("link", pot.isLink()).field("graphic", graphicID);
			}
			else if (e instanceof PresentationPropertyType) {
				PresentationPropertyType ppt = (PresentationPropertyType) e;
				ref("presentationObjectType", ppt.getPresentationObjectType()).ref("propertyType", ppt.getPropertyType())
						.field("connectors", join(ppt.getConnectorIDs()))
						.field("rectangles", join(ppt.getPresentationRectangleIDs()));
			}
			else if (e instanceof Model) {
				ref("modelType", ((Model) e).getModelType());
			}
			else if (e instanceof Object) {
				ref("model", ((Object) e).getModel()).ref("objectType", ((Object) e).getObjectType());
			}
			else if (e instanceof Property) {
				ref("object", ((Property) e).getObject()).ref("propertyType", ((Property) e).getPropertyType());
				if (e instanceof StringProperty) {
					text("value", ((StringProperty) e).getValue());
				}
				else if (e instanceof IntProperty) {
					field("value", ((IntProperty) e).getValue());
				}
				else if (e instanceof BooleanProperty) {
					field("value", ((BooleanProperty) e).getValue());
				}
				else if (e instanceof ECMAScriptProperty) {
					text("value", ((ECMAScriptProperty) e).getSourceCodeAsString());
				}
				else if (e instanceof E3Property) {
					ref("value", ((E3Property) e).getValue());
				}
				else if (e instanceof GraphicProperty) {
					ref("value", ((GraphicProperty) e).getValue());
				}
			}
			else if (e instanceof View) {
				ref("model", ((View) e).getModel()).ref("viewType", ((View) e).getViewType());
			}
			else if (e instanceof Presentation) {
				Presentation presentation = (Presentation) e;
				ref("view", presentation.getView()).ref("presentationType", presentation.getPresentationType())
						.field("start", presentation.isStartPresentation());
			}
			else if (e instanceof PresentationObject) {
				PresentationObject po = (PresentationObject) e;
				ref("presentation", po.getPresentation()).ref("presentationObjectType", po.getPresentationObjectType())
						.ref("object", po.getObject()).field("graphic", graphicID);
			}
		}

		private static String join(List<Long> ids) {
			StringBuilder sb = new StringBuilder();
			for (Long id : ids) {
				sb.append(sb.length() == 0 ? "" : ",").append(id);
			}
			return sb.length() == 0 ? null : sb.toString();
		}
	}
}
