// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.plugin;

import com.semture.ecube.repository.Repository;

/**
 * Sitzung mit einem Repository im Speicher
 */
public class Session {
	private final Repository repository = new Repository(this);

	public Repository getRepository() {
		return repository;
	}
}
