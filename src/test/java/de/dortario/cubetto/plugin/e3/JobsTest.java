/*
 * Exercises the plugin's actions through its menu items, the way a user would reach them. Each
 * test loads elements with the inherited read helper and runs an item by the id of the selected
 * element and the item's text. It then compares either the elements the run returns or the dialog
 * and window contents with expected strings. Dialog replies are arranged with answer before the
 * run and read back with answered afterwards. describe turns a created model type into text, so
 * one assertion covers its package, triggers, property types, ranges and presentation types.
 */
package de.dortario.cubetto.plugin.e3;

import static java.util.Comparator.comparingInt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.elements.instances.Presentation;
import com.semture.ecube.elements.instances.PresentationObject;
import com.semture.ecube.elements.types.DynamicRange;
import com.semture.ecube.elements.types.E3Range;
import com.semture.ecube.elements.types.ModelType;
import com.semture.ecube.elements.types.ObjectType;
import com.semture.ecube.elements.types.Package;
import com.semture.ecube.elements.types.PresentationObjectType;
import com.semture.ecube.elements.types.PresentationPropertyType;
import com.semture.ecube.elements.types.PresentationType;
import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.elements.types.Range;
import com.semture.ecube.elements.types.Trigger;
import com.semture.ecube.elements.types.ViewType;
import com.semture.ecube.graphic.Figure;
import com.semture.ecube.graphic.figure.Connector;
import com.semture.ecube.graphic.figure.ConnectorLine;
import com.semture.ecube.plugin.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

/**
 * die vier Aufgaben des Plug-ins, über seine Menüeinträge
 */
class JobsTest extends E3Test {

	/**
	 * Renders the items offered for the element with the given id as "text canRun". They are
	 * ordered by group and then by index, so the expected list does not depend on the order
	 * getMenuItems yields them; the sort works on a copy and leaves the plugin's list untouched.
	 */
	private String menu(String selected) {
		List<MenuItem> items = new ArrayList<>(plugin(selected).getMenuItems());
		items.sort(comparingInt(MenuItem::getGroup).thenComparingInt(MenuItem::getIndex));
		return items.stream().map(item -> item.getText() + " " + item.getAction().canRun()).toList().toString();
	}

	@Test
	void menuItemsRunOnlyForTheirSelection() throws Exception {
		read(shop(), "lager.etz");
		// With the model m selected all three items can run; with the model type l.mt from
		// lager.etz only the reverse translation can; with no selection none can.
		assertEquals("[E3-Modell überführen true, E3-Modell prüfen true, E3-Modell erstellen true]", menu("m"));
		assertEquals("[E3-Modell überführen false, E3-Modell prüfen false, E3-Modell erstellen true]", menu("l.mt"));
		assertEquals("[E3-Modell überführen false, E3-Modell prüfen false, E3-Modell erstellen false]", menu(null));
	}

	@Test
	void checkReportsConsistentOrShowsTheFindings() throws Exception {
		read(shop());
		// The reply is arranged before the run; the future then yields the title and message of
		// the dialog that received it, here the report that the model is consistent.
		CompletableFuture<List<String>> info = answer("OK", null);
		run("m", "E3-Modell prüfen");
		assertEquals(List.of("Konsistenzprüfung", "Ihr Modell ist konsistent."), answered(info));

		// An object of type ViewType named X without a preceding view or model type yields one
		// error. It is shown in a window titled Konsistenzprüfung instead of the info dialog, and
		// showing gives that title and then each row with its columns joined by " | ", an empty
		// column included.
		read(shop("x Object name=\"X\" model=m objectType=ot.ViewType"));
		run("m", "E3-Modell prüfen");
		assertEquals(List.of("Konsistenzprüfung", "Fehler | [ViewType] X |  | Kein vorgelagerter View- oder ModellTyp angegeben"),
				showing("Konsistenzprüfung"));
	}

	/** der Modelltyp mit Paket und Triggern, je Objekttyp seine Eigenschaftstypen, je Präsentationstyp die POTs */
	private static String describe(ModelType mt) {
		StringBuilder sb = new StringBuilder(mt.getName() + " in " + mt.getPackage().getName());
		for (Trigger trigger : mt.getTriggers()) {
			sb.append(" [" + trigger.getTriggerType() + ": " + trigger.getECMAScript() + "]");
		}
		for (ObjectType ot : mt.getObjectTypes()) {
			sb.append("\n" + ot.getName() + (ot.isAbstract() ? " abstract" : "") + " < " + names(ot.getSuperObjectTypes()) + ":");
			for (PropertyType pt : ot.getPropertyTypes()) {
				// Only property types declared on ot itself are printed, so Kunde lists Nr and
				// bestellungen but not Name, which it gets from Person.
				if (pt.getObjectType() == ot) {
					sb.append(" " + pt.getName() + " " + pt.getStructureType().getName() + " " + pt.getMinPropertyCount() + ".."
							+ pt.getMaxPropertyCount());
					// Each range prints its class name, plus the target type for an E3Range, the
					// script for a DynamicRange and min..max when a minimum is set; Nr, for
					// example, prints IntRange(-2147483648..2147483647) DynamicRange([1, 2]).
					for (Range r : pt.getRanges()) {
						sb.append(" " + r.getClass().getSimpleName()
								+ (r instanceof E3Range e ? "(" + e.getE3Type().getClass().getSimpleName() + " " + e.getE3Type().getName() + ")" : "")
								+ (r instanceof DynamicRange d ? "(" + d.getECMAScript() + ")" : "")
								+ (r.getMin() != null ? "(" + r.getMin() + ".." + r.getMax() + ")" : ""));
					}
					sb.append(";");
				}
			}
		}
		for (ViewType vt : mt.getViewTypes()) {
			for (PresentationType prt : vt.getPresentationTypes()) {
				sb.append("\n" + vt.getName() + " / " + prt.getName() + ":");
				for (PresentationObjectType pot : prt.getPresentationObjectTypes()) {
					// A presentation object type shows its object type and the figure count of its
					// graphic; each of its presentation property types shows its property type as
					// owner.name and its connector IDs.
					sb.append(" " + pot.getName() + "(" + pot.getObjectType().getName() + ", " + pot.getGraphic().getFigures().size() + " Figuren)");
					for (PresentationPropertyType ppt : pot.getPresentationPropertyTypes()) {
						sb.append(" " + ppt.getName() + " = " + ppt.getPropertyType().getObjectType().getName() + "." + ppt.getPropertyType().getName()
								+ " " + ppt.getConnectorIDs());
					}
				}
			}
		}
		return sb.toString();
	}

	@Test
	void translationCreatesTheTypes() throws Exception {
		read(shop());
		// run returns the elements the action created; of keeps those of one class, here one
		// package and one model type, both named Shop.
		List<E3Object> created = run("m", "E3-Modell überführen");
		assertEquals("[Shop] [Shop]", names(of(Package.class, created)) + " " + names(of(ModelType.class, created)));
		// A max of -1 is printed as it is, as for the list-valued bestellungen and positionen; the
		// one presentation property type keeps only connector ID 1.
		assertEquals("""
				Shop in Shop [4: 'Shop']
				Person abstract < []: Name Set 1..1 StringRange(0..65535);
				Kunde < [Person]: Nr List 0..1 IntRange(-2147483648..2147483647) DynamicRange([1, 2]);\
				 bestellungen List 0..-1 E3Range(ObjectType Bestellung);
				Bestellung < []: Datum Set 1..1 StringRange(0..65535); kunde Set 1..1 E3Range(ObjectType Kunde);\
				 positionen List 0..-1 E3Range(ObjectType Position);
				Position < []: Menge Set 1..9 IntRange(-2147483648..2147483647);
				Sicht / Diagramm: Kunde(Kunde, 4 Figuren) bestellungen = Kunde.bestellungen [1]""", describe(of(ModelType.class, created).get(0)));
	}

	@Test
	void reverseTranslationLaysOutAnE3Model() throws Exception {
		// Only lager.etz is loaded; creating the model from l.mt also ends with the consistency
		// report, which here says the model is consistent.
		read("lager.etz");
		CompletableFuture<List<String>> info = answer("OK", null);
		List<E3Object> created = run("l.mt", "E3-Modell erstellen");
		assertEquals(List.of("Konsistenzprüfung", "Ihr Modell ist konsistent."), answered(info));
		Model model = of(Model.class, created).get(0);
		assertEquals("Lager", model.getName());
		// The new model, named Lager, is an instance of the model type with id mt.E3.
		assertEquals(get("mt.E3"), model.getModelType());
		// je Präsentation ihre Objekte; jeder Konnektor hängt an der Linie eines anderen Objekts derselben Präsentation
		List<String> presentations = new ArrayList<>();
		for (Presentation p : of(Presentation.class, created)) {
			StringBuilder sb = new StringBuilder(p.getView().getName() + "." + p.getName() + (p.isStartPresentation() ? "*" : "") + ":");
			for (PresentationObject po : p.getPresentationObjects()) {
				sb.append(" " + po.getPresentationObjectType().getName() + (po.getObject().getName() != null ? " " + po.getObject().getName() : "") + ";");
				// For each connector, its line must belong to another presentation object of the
				// same presentation, and the connector's first point must lie inside the box
				// spanned by the line's first two points, so it sits within the line's extent.
				for (Connector c : of(Connector.class, po.getGraphic().getFigures())) {
					ConnectorLine line = c.getConnectedLine();
					Figure.Point a = line.getPoint(0), b = line.getPoint(1), q = c.getPoint(0);
					assertTrue(p.getPresentationObjects().stream().anyMatch(o -> o != po && o.getGraphic().getFigures().contains(line)));
					assertTrue(Math.min(a.getX(), b.getX()) <= q.getX() && q.getX() <= Math.max(a.getX(), b.getX())
							&& Math.min(a.getY(), b.getY()) <= q.getY() && q.getY() <= Math.max(a.getY(), b.getY()));
				}
			}
			presentations.add(sb.toString());
		}
		// The start presentation Übersicht, marked *, holds the model type, the view type and the
		// presentation type; the other presentations are named with the prefix POT:: or OT:: and
		// the name of the element they show.
		assertEquals(List.of("Statische Sicht.Übersicht*: ModelType Lager; ViewType Sicht; PresentationType Plan;",
				"Statische Sicht.POT::Plan: PresentationType Plan; PresentationObjectType Artikel; ConnectorDefinition;",
				"Statische Sicht.OT::Artikel: ObjectType Artikel; ObjectType Lieferant; Association; ObjectType Artikel; ObjectType Teil;"
						+ " NavigableAssociation;",
				"Statische Sicht.OT::Teil: ObjectType Artikel; ObjectType Teil; NavigableAssociation; Inheritance; ObjectType Sonderteil;"),
				presentations);
	}
}
