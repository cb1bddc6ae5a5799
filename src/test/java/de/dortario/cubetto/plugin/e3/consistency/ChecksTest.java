/*
 * Tests the consistency check one finding at a time. Each test hands its changes to check, which
 * applies them to the shop model, runs ConsistencyCheck on model m and lists the entries in the
 * order the check returns them, so an expected list fixes that order too. The cases cover missing
 * names and cardinalities, cardinalities of property types, inheritance cycles and targets, cycles
 * of view types, presentation object types and connector definitions.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.dortario.cubetto.plugin.e3.E3Test;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Fehler, Warnungen und Hinweise der Prüfungen, je Fall am geänderten Shop-Modell (unverändert meldet es nichts)
 */
class ChecksTest extends E3Test {

	/** die Meldungen zum Shop-Modell mit diesen Änderungen: "[Objekttyp] Element Art: Meldung" */
	private List<String> check(String... changes) throws IOException {
		read(shop(changes));
		// Each entry is printed after its element, giving lines such as "[PropertyType] Datum
		// Fehler: ...".
		return new ConsistencyCheck().checkConsistency(get("m")).getEntries().stream()
				.map(entry -> entry.getElement() + " " + entry).toList();
	}

	@Test
	void missingNamesAndCardinalities() throws IOException {
		// The object given the id name has no name property, so its element prints as null.
		assertEquals(List.of("[PropertyType] null Fehler: Angabe des Namens zwingend erforderlich"),
				check("name Object model=m objectType=ot.PropertyType"));
		// Changes that name only an id, as datum.min, lead to the missing-cardinality errors; with
		// both changes applied both errors are reported, min before max.
		assertEquals(List.of("[PropertyType] Datum Fehler: Angabe der Min-Kardinalität fehlt",
				"[PropertyType] Datum Fehler: Angabe der Max-Kardinalität fehlt"), check("datum.min", "datum.max"));
		// An association behaves alike: with as.ln and as.rmax changed, the left role name and the
		// right max are reported, in that order.
		assertEquals(List.of("[Association] bestellt Fehler: Angabe des linken Rollennames fehlt",
				"[Association] bestellt Fehler: Angabe der rechten Max-Kardinalität fehlt"), check("as.ln", "as.rmax"));
		// ohne Eigenschaftstyp: ein Hinweis; der Eigenschaftstyp ohne Objekttyp: eine Warnung
		assertEquals(List.of("[ObjectType] Position Hinweis: Dem Objekttypen wurde kein Propertytyp zugeordnet",
				"[PropertyType] Menge Warnung: Der Propertytyp ist keinem Objekttypen zugeordnet"), check("pos.pt"));
	}

	@Test
	void cardinalitiesOfPropertyTypes() throws IOException {
		// Setting Name's min to 2 against its max of 1 gives the error that min is greater than
		// max.
		assertEquals(List.of("[PropertyType] Name Fehler: Die Min-Kardinalität ist größer als die Max-Kardinalität"),
				check("name.min IntProperty object=name propertyType=pt.PropertyType.minMultiplicity value=2"));
		// Kunde hat "Name" 0..1 List und erbt "Name" 1..1 Set
		assertEquals(List.of("[PropertyType] Name Fehler: Es gibt zwei Propertytypen mit dem gleichen Namen aber unterschiedlicher Kardinalität bzw. Strukturtypen"),
				check("nr Object name=\"Name\" model=m objectType=ot.PropertyType"));
	}

	@Test
	void inheritances() throws IOException {
		// Inheritances have no name and print as null. Pointing the existing inheritance's
		// superclass at kunde reports recursion; pointing it at the presentation type prt reports
		// that object types cannot inherit from presentation types.
		assertEquals(List.of("[Inheritance] null Fehler: Rekursive Vererbungsbeziehung festgestellt"),
				check("inh.sup E3Property object=inh propertyType=pt.Inheritance.superClass value=kunde"));
		assertEquals(List.of("[Inheritance] null Fehler: ObjektTypen können nicht von PräsentationsTypen erben"),
				check("inh.sup E3Property object=inh propertyType=pt.Inheritance.superClass value=prt"));
		// Person <-> Kunde im Kreis, Bestellung erbt von Kunde: nur die beiden Vererbungen im Kreis
		String ot = "Object model=m objectType=ot.Inheritance", sup = " propertyType=pt.Inheritance.superClass value=",
				sub = " propertyType=pt.Inheritance.subClass value=";
		assertEquals(List.of("[Inheritance] null Fehler: Rekursive Vererbungsbeziehung festgestellt",
				"[Inheritance] null Fehler: Rekursive Vererbungsbeziehung festgestellt"), check(
				"inh2 " + ot, "inh2.sup E3Property object=inh2" + sup + "kunde", "inh2.sub E3Property object=inh2" + sub + "person",
				"person.sup E3Property object=person propertyType=pt.ObjectType.superClass value=inh2",
				"inh3 " + ot, "inh3.sup E3Property object=inh3" + sup + "kunde", "inh3.sub E3Property object=inh3" + sub + "best",
				"best.sup E3Property object=best propertyType=pt.ObjectType.superClass value=inh3"));
	}

	@Test
	void viewTypesInACycle() throws IOException {
		// Shared tail of the cycle error, which is reported once for each view type in the cycle.
		String error = " Fehler: Es existiert eine zyklische Abhängigkeit zum vorgelagerten ViewTyp";
		// V1 names V2 as its model type and V2 names V1, so both are in the cycle.
		assertEquals(List.of("[ViewType] V1" + error, "[ViewType] V2" + error), check(
				"v1 Object name=\"V1\" model=m objectType=ot.ViewType",
				"v2 Object name=\"V2\" model=m objectType=ot.ViewType",
				"v1.mt E3Property object=v1 propertyType=pt.ViewType.modelType value=v2",
				"v2.mt E3Property object=v2 propertyType=pt.ViewType.modelType value=v1"));
		// die Sicht liegt hinter dem Kreis, ohne selbst darin zu sein: so findet sie keinen Modelltyp
		assertEquals(List.of("[ViewType] V1" + error, "[ViewType] V2" + error,
				"[PresentationObjectType] Kunde Fehler: Der ModelTyp des zugehörigen PresentationsTypen ist ungleich dem ModellTypen des vorgelagerten ObjektTypen"),
				check("vt.mt", "v1 Object name=\"V1\" model=m objectType=ot.ViewType",
						"v2 Object name=\"V2\" model=m objectType=ot.ViewType",
						"v1.mt E3Property object=v1 propertyType=pt.ViewType.modelType value=v2",
						"v2.mt E3Property object=v2 propertyType=pt.ViewType.modelType value=v1",
						"vt.v1 E3Property object=vt propertyType=pt.ViewType.modelType value=v1"));
	}

	@Test
	void presentationObjectTypesAndConnectorDefinitions() throws IOException {
		// Kunde abstrakt: weder Person noch Kunde hat einen nicht-abstrakten Untertyp
		String warning = " Warnung: Abstrakte Objekttypen müssen mind. einen erbenden nicht-abstrakten Objekttyp besitzen";
		// pot.g removes the graphic of the Kunde presentation object type and adds the
		// missing-graphic warning; the object type warnings come before the messages about the
		// presentation object type.
		assertEquals(List.of("[ObjectType] Person" + warning, "[ObjectType] Kunde" + warning,
				"[PresentationObjectType] Kunde Warnung: Keine Grafik angegeben",
				"[PresentationObjectType] Kunde Fehler: Der zugehörige ObjektTyp darf nicht abstrakt sein"),
				check("kunde.abs BooleanProperty object=kunde propertyType=pt.ObjectType.isAbstract value=true", "pot.g"));
		// "kunde" ist ein Rollenname der Bestellung, nicht des Kunden
		assertEquals(List.of("[PresentationObjectType] Kunde Fehler: Der PräsentationsPropertyType 'kunde' ist keinem gültigen PropertyTypen zugeordnet"),
				check("pot.ppt E3Property object=pot propertyType=pt.PresentationObjectType.presentationPropertyType value=as.ln"));
		// Changing cd.id leaves the connector definition without an ID; it has no name, so it
		// prints as null.
		assertEquals(List.of("[ConnectorDefinition] null Fehler: Angabe der ConnectorID fehlt."), check("cd.id"));
		// ein zweiter "Kunde" im Präsentationstyp wird gemeldet, "Bestellung" nicht
		String pot = " model=m objectType=ot.PresentationObjectType", prt = " propertyType=pt.PresentationObjectType.presentationType value=prt";
		// pot2 and pot3 are complete presentation object types in prt, each with an object type
		// and a graphic. Only pot2 repeats the name Kunde, so only that name is reported, and only
		// once.
		assertEquals(List.of("[PresentationObjectType] Kunde Warnung: Es gibt mehr als einen Präsentationsobjekttypen innerhalb des zugehörigen Präsentationstypen mit dem Namen 'Kunde'"),
				check("pot2 Object name=\"Kunde\"" + pot, "pot2.prt E3Property object=pot2" + prt,
						"pot2.ot E3Property object=pot2 propertyType=pt.PresentationObjectType.objectType value=kunde",
						"pot2.g GraphicProperty object=pot2 propertyType=pt.PresentationObjectType.graphic value=g",
						"pot3 Object name=\"Bestellung\"" + pot, "pot3.prt E3Property object=pot3" + prt,
						"pot3.ot E3Property object=pot3 propertyType=pt.PresentationObjectType.objectType value=best",
						"pot3.g GraphicProperty object=pot3 propertyType=pt.PresentationObjectType.graphic value=g"));
	}
}
