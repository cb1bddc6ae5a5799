// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.repository;

import com.semture.ecube.elements.Builder;
import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.Manager;
import com.semture.ecube.plugin.Session;
import com.semture.ecube.repository.cm.Key;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repository im Speicher: alle Elemente in der Reihenfolge ihrer Erzeugung, über ihren Schlüssel auffindbar.
 * Keine Transaktionen, kein Undo.
 */
public class Repository {
	private final Session session;
	private final Builder builder = new Builder(this);
	private final Manager manager = new Manager(this);
	private final List<E3Object> elements = new ArrayList<E3Object>();
	private final Map<Key, E3Object> keys = new HashMap<Key, E3Object>();
	private Key nextKey;
	private int counter;

	public Repository(Session session) {
		this.session = session;
	}

	public Builder getBuilder() {
		return builder;
	}

	public Manager getManager() {
		return manager;
	}

	public Session getSession() {
		return session;
	}

	public List<E3Object> getElements() {
		return elements;
	}

	public E3Object get(Key key) {
		return keys.get(key);
	}

	/**
	 * legt den Schlüssel fest, den das nächste erzeugte Element erhält (beim Lesen einer .etz-Datei)
	 */
	public void setNextKey(Key key) {
		nextKey = key;
	}

	/**
	 * nimmt ein neues Element auf und liefert seinen Schlüssel: den vorgegebenen oder einen neuen, noch freien
	 */
	public Key register(E3Object element) {
		Key key = nextKey;
		nextKey = null;
		while (key == null || keys.containsKey(key)) {
			key = new Key(0, 0L, 0, 0, 0L, ++counter);
		}
		keys.put(key, element);
		elements.add(element);
		return key;
	}
}
