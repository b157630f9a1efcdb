// Matrix work that the matrix pages share. matrices(count, formula) makes a page of one or two matrix
// fields, each typed as rows separated by ";" (1 2; 3 4), and hands the formula the parsed matrices.
function matrices(count, formula) {
  page(count == 1 ? ["Matrix (rows separated by ;):text"] : ["Matrix A (rows separated by ;):text",
    "Matrix B (rows separated by ;):text"], function (a, b) {
    return formula(matrix(a), b && matrix(b));
  });
}

function matrix(text) {
  var rows = text.split(";").map(function (row) { return read("Matrix:list", row); });
  if (rows.some(function (row) { return row.length != rows[0].length; })) throw "Each row needs the same number of values";
  return rows;
}

function square(m) {
  if (m.length != m[0].length) throw "The matrix must be square";
  return m;
}

// A + sign B, for sign 1 or -1
function add(a, b, sign) {
  if (a.length != b.length || a[0].length != b[0].length) throw "A and B must be the same size";
  return a.map(function (row, i) { return row.map(function (v, j) { return v + sign * b[i][j]; }); });
}

function multiply(a, b) {
  if (a[0].length != b.length) throw "A needs as many columns as B has rows";
  return a.map(function (row) {
    return b[0].map(function (v, j) { return sum(row.map(function (x, k) { return x * b[k][j]; })); });
  });
}

function transpose(m) {
  return m[0].map(function (v, j) { return m.map(function (row) { return row[j]; }); });
}

// m without row i and column j
function minor(m, i, j) {
  return m.filter(function (row, k) { return k != i; }).map(function (row) {
    return row.filter(function (v, k) { return k != j; });
  });
}

// Both need a square matrix
function det(m) {
  return m.length ? sum(square(m)[0].map(function (v, j) { return (j % 2 ? -v : v) * det(minor(m, 0, j)); })) : 1;
}

function cofactors(m) {
  return square(m).map(function (row, i) { return row.map(function (v, j) { return ((i + j) % 2 ? -1 : 1) * det(minor(m, i, j)); }); });
}

// The number of rows left that are not zero after Gaussian elimination
function rank(m) {
  m = m.map(function (row) { return row.slice(); });
  var r = 0;
  for (var j = 0; j < m[0].length && r < m.length; j++) {
    var p = r;
    for (var i = r; i < m.length; i++) if (Math.abs(m[i][j]) > Math.abs(m[p][j])) p = i;
    if (Math.abs(m[p][j]) < 1e-10) continue;
    var t = m[p]; m[p] = m[r]; m[r] = t;
    for (i = r + 1; i < m.length; i++) {
      var f = m[i][j] / m[r][j];
      for (var k = j; k < m[0].length; k++) m[i][k] -= f * m[r][k];
    }
    r++;
  }
  return r;
}
