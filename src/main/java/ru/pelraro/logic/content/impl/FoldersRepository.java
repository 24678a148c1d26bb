package ru.pelraro.logic.content.impl;

/**
 * Where the data manager's folder data comes from: the folders cache, the database and the mail
 * server.
 */
public interface FoldersRepository {
}
