-- Stand-in for the dochazka application's database, whose pracovnici and skupiny tables the drvis views read.
CREATE DATABASE IF NOT EXISTS dochazka;
CREATE TABLE IF NOT EXISTS dochazka.pracovnici (id INT);
CREATE TABLE IF NOT EXISTS dochazka.skupiny (id INT);
