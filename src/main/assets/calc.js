// The script that every calculator page loads. page(fields, formula) builds a field for each input, a
// Calculate button and a result line; run(values) checks the values, calls the formula with them and
// shows what it returns, so a test can call it without a browser. A field is "Label" (a number),
// "Label:int" (a whole number), "Label:list" (numbers separated by commas or spaces), "Label:ints" (whole
// numbers separated so), "Label:text",
// "Label:opt" (text that may be left empty) or ["Label", option, ...] (a drop-down of options). A
// formula returns a value or {label: value, ...}, and throws a message for input that it cannot take.
var fields, formula;
if (typeof document != "undefined") {
  document.write('<meta name="viewport" content="width=device-width"><style>body{font-family:sans-serif}' +
      'input,select{width:100%;font-size:1.1em}#out{white-space:pre-line;font-weight:bold}</style>');
}

function page(f, g) {
  fields = f;
  formula = g;
  if (typeof document == "undefined") return;
  var html = "";
  for (var i = 0; i < f.length; i++) {
    html += "<p><label>" + label(f[i]) + "<br>" + (typeof f[i] == "string" ? "<input id=f" + i + ">" :
        "<select id=f" + i + "><option>" + f[i].slice(1).join("<option>") + "</select>") + "</label>";
  }
  document.write(html + '<p><button onclick="press()">Calculate</button><p id="out">');
}

function label(field) {
  return typeof field == "string" ? field.split(":")[0] : field[0];
}

function press() {
  var values = [];
  for (var i = 0; i < fields.length; i++) values.push(document.getElementById("f" + i).value);
  document.getElementById("out").textContent = run(values);
}

function run(values) {
  var args = [];
  try {
    for (var i = 0; i < fields.length; i++) args.push(read(fields[i], values[i]));
    return show(formula.apply(null, args));
  } catch (message) {
    if (typeof message != "string") throw message;
    return message;
  }
}

function read(field, value) {
  var type = typeof field == "string" ? field.split(":")[1] : "text", text = String(value).trim();
  if (!text && type == "opt") return text;
  var x = text.split(/[\s,]+/).filter(String);
  if (!x.length) throw "Please enter " + label(field);
  if (type == "text" || type == "opt") return text;
  for (var i = 0; i < x.length; i++) {
    if (!/^[-+]?(\d+\.?\d*|\.\d+)(e[-+]?\d+)?$/i.test(x[i])) throw label(field) + ": not a number";
    if (/int/.test(type) && x[i] % 1) throw label(field) + ": not a whole number";
    x[i] = +x[i];
  }
  if (type == "list" || type == "ints") return x;
  if (x.length > 1) throw label(field) + ": not a number";
  return x[0];
}

// Numbers show rounded to at most 4 decimals, a list with commas, a matrix as rows separated by ";".
function show(r) {
  if (typeof r == "number") return String(+r.toFixed(4));
  if (r instanceof Array) return r[0] instanceof Array ? r.map(function (row) {
    return row.map(show).join(" ");
  }).join("; ") : r.map(show).join(", ");
  if (typeof r != "object") return String(r);
  var lines = [];
  for (var name in r) lines.push(name + ": " + show(r[name]));
  return lines.join("\n");
}

// Finance: a deposit of 1 a period grows to grow(i, n) after n periods at the rate i; payment(p, i, n)
// pays off p in n periods.
function grow(i, n) {
  return i ? (Math.pow(1 + i, n) - 1) / i : n;
}

function payment(p, i, n) {
  return p * Math.pow(1 + i, n) / grow(i, n);
}

// Numbers
function gcd(a, b) {
  return b ? gcd(b, a % b) : Math.abs(a);
}

// A date typed as yyyy-mm-dd, in days
function day(text) {
  var parts = /^(\d{4})-(\d\d)-(\d\d)$/.exec(text), time = parts && Date.UTC(parts[1], parts[2] - 1, parts[3]);
  if (!parts || new Date(time).getUTCDate() != parts[3]) throw text + " is not a date (yyyy-mm-dd)";
  return time / 86400000;
}

// Statistics
function sum(x) {
  return x.reduce(function (a, b) { return a + b; }, 0);
}

function squares(x) {
  var mean = sum(x) / x.length;
  return sum(x.map(function (v) { return (v - mean) * (v - mean); }));
}

// The sum of (x - mean of x)(y - mean of y) over pairs
function products(x, y) {
  if (x.length != y.length || x.length < 2) throw "X and Y need the same number of values, two or more";
  var mx = sum(x) / x.length, my = sum(y) / y.length, total = 0;
  for (var i = 0; i < x.length; i++) total += (x[i] - mx) * (y[i] - my);
  return total;
}

// Regular polygons, prisms and pyramids with n sides of length s
function sides(n) {
  if (n < 3) throw "A polygon has 3 or more sides";
  return n;
}

function polygonArea(n, s) {
  return n * s * s / (4 * Math.tan(Math.PI / n));
}

function prism(n) {
  page(["Base edge", "Height"], function (s, h) {
    var base = polygonArea(n, s);
    return {"Base area": base, Volume: base * h, "Surface area": 2 * base + n * s * h};
  });
}

function pyramid(n) {
  page(["Base edge", "Height"], function (s, h) {
    var base = polygonArea(n, s), slant = Math.sqrt(h * h + Math.pow(s / (2 * Math.tan(Math.PI / n)), 2));
    return {"Base area": base, "Slant height": slant, Volume: base * h / 3, "Surface area": base + n * s * slant / 2};
  });
}

// Unit conversion: each unit's size in one base unit
function units(size) {
  var names = Object.keys(size);
  page(["Value", ["From"].concat(names), ["To"].concat(names)], function (v, from, to) {
    return v * size[from] / size[to];
  });
}
